/*
 * Wraps a ValueAnimator that runs from 0 to 1 and forwards its lifecycle to a replaceable
 * AnimationCallback. Start and end events go to onStart and onEnd, and each frame update passes
 * the interpolated fraction to onProgress. The default callback does nothing, so the animator can
 * run before a real callback is assigned.
 */
package app.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.Interpolator;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class AnimatorController implements AnimatorHandle, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    public ValueAnimator animator;
    /**
     * A new callback takes effect at the next event. It must stay non-null, because every listener
     * method calls it without a check.
     */
    public AnimationCallback callback = new AnimationCallback() {
        @Override public void onStart() {}
        @Override public void onEnd() {}
        @Override public void onProgress(float fraction) {}
    };

    public AnimatorController(Interpolator interpolator) {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addListener(this);
        animator.addUpdateListener(this);
        animator.setInterpolator(interpolator);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        callback.onStart();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        callback.onEnd();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Android calls onAnimationEnd after a cancel as well, which reports onEnd once.
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // getAnimatedFraction is taken after the interpolator is applied, so with a non-linear
        // interpolator onProgress does not move in step with elapsed time.
        callback.onProgress(valueAnimator.getAnimatedFraction());
    }
}
