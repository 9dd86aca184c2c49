/*
 * Times the top ad slot's refresh in one-second ticks, saving the time left in AdManager and
 * stopping once the process leaves the foreground; on expiry it reloads the fallback native ad and
 * redisplays the banner.
 */
package app.history

import android.app.ActivityManager
import android.os.CountDownTimer

class AdCountdownTimer(millis: Long) : CountDownTimer(millis, 1000) {
    override fun onFinish() {
        // This is cleared before showBanner runs because startCountdown will not start a new timer
        // while this is non-null.
        AdManager.countdownTimer = null
        AdManager.countdownMillis = 20000L

        AdManager.fallbackSlot?.load()
        AdManager.showBanner()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Saved on each tick, so a later startCountdown resumes from the time left.
        AdManager.countdownMillis = millisUntilFinished

        val appProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(appProcessInfo)
        val inForeground = listOf(
            ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND,
            ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
        ).contains(appProcessInfo.importance)

        if (!inForeground) {
            AdManager.countdownTimer?.cancel()
            AdManager.countdownTimer = null
        }
    }
}
