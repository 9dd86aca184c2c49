/*
 * Plays the intro of the animated review dialog. For each star in list order, it builds the
 * fragment's star animation, paired with that star's wrapper view. It chains these so each star
 * starts only after the previous one ends. The last star's animation is followed by a rotation
 * wiggle. Each star's listener receives the fragment, the star, its wrapper and whether it is the
 * last star.
 */
package app.review.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PlayStarAnimationsRunnable implements Runnable {

    public final List<ImageView> stars;
    public final ReviewAnimationDialogFragment fragment;
    /**
     * Wrapper views run parallel to stars, with entry i belonging to star i, so this list needs at
     * least as many entries as stars.
     */
    public final List<FrameLayout> starsWrapper;

    public PlayStarAnimationsRunnable(List<ImageView> stars, ReviewAnimationDialogFragment reviewAnimationDialogFragment, List<FrameLayout> starsWrapper) {
        this.stars = stars;
        this.fragment = reviewAnimationDialogFragment;
        this.starsWrapper = starsWrapper;
    }

    @Override
    public final void run() {
        ArrayList<Animator> animations = new ArrayList<>();
        int index = 0;
        // index >= 0 fails only if the counter wraps past Integer.MAX_VALUE.
        for (ImageView star : this.stars) {
            int next = index + 1;
            if (index >= 0) {
                View wrapper = this.starsWrapper.get(index);
                AnimatorSet animation = this.fragment.createStarAnimation(star, wrapper);
                // The boolean tells the listener whether this star is the final one.
                animation.addListener(new StarFillAnimatorListener(this.fragment, star, wrapper, index == this.stars.size() - 1));
                // The last star wiggles after it has been filled
                if (index == this.stars.size() - 1) {
                    // Swings from -10 to 10 degrees. With repeat count 2 and reverse mode it runs
                    // three 200 ms legs (there, back, there), about 600 ms after a 400 ms start
                    // delay.
                    ObjectAnimator wiggle = ObjectAnimator.ofFloat(star, "rotation", -10.0f, 10.0f);
                    wiggle.setRepeatCount(2);
                    wiggle.setRepeatMode(ValueAnimator.REVERSE);
                    wiggle.setDuration(200L);
                    wiggle.setStartDelay(400L);
                    wiggle.addListener(new RippleEnableAnimatorListener(this.fragment, star));
                    AnimatorSet animatorSet = new AnimatorSet();
                    // The wiggle starts only once the last star's own animation has ended.
                    animatorSet.playSequentially(animation, wiggle);
                    animation = animatorSet;
                }
                animations.add(animation);
                index = next;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        AnimatorSet sequence = new AnimatorSet();
        // playSequentially chains the entries end to end. With an empty star list, the set has
        // nothing to play.
        sequence.playSequentially(animations);
        sequence.start();
    }
}
