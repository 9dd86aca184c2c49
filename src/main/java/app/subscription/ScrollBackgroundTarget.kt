package app.subscription

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ScrollView
import com.zenlaTia.subscription.SubscriptionActivity
import k.k.a.e0
import k.k.a.v

class ScrollBackgroundTarget(
    private val scrollView: ScrollView,
    private val activity: SubscriptionActivity
) : e0 {

    /**
     * Each loaded bitmap replaces the scroll view's background, using the activity's resources for
     * screen density.
     */
    override fun b(bitmap: Bitmap, from: v.d) {
        scrollView.background = BitmapDrawable(activity.resources, bitmap)
    }

    override fun a(e: Exception, drawable: Drawable?) {
        // a failed load leaves the background unchanged
    }
}
