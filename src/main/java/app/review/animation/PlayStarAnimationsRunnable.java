package app.review.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Plays every star's fill animation one after another. stars and starsWrapper are parallel lists:
 * index i of each belongs to the same star.
 */
public final class PlayStarAnimationsRunnable implements Runnable {

    public final List stars;
    public final ReviewAnimationDialogFragment fragment;
    public final List starsWrapper;

    public PlayStarAnimationsRunnable(List list, ReviewAnimationDialogFragment reviewAnimationDialogFragment, List list2) {
        this.stars = list;
        this.fragment = reviewAnimationDialogFragment;
        this.starsWrapper = list2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        List list = this.stars;
        ReviewAnimationDialogFragment reviewAnimationDialogFragment = this.fragment;
        List list2 = this.starsWrapper;
        int defaultCode = ReviewAnimationDialogFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(list, "$stars");
        Intrinsics.checkNotNullParameter(reviewAnimationDialogFragment, "this$0");
        Intrinsics.checkNotNullParameter(list2, "$starsWrapper");
        ArrayList arrayList = new ArrayList();
        int index = 0;
        for (Object obj : list) {
            int next = index + 1;
            if (index >= 0) {
                ImageView star = (ImageView) obj;
                Intrinsics.checkNotNull(star);
                // starsWrapper needs at least as many entries as stars, or get throws
                // IndexOutOfBoundsException.
                Object wrapperObj = list2.get(index);
                Intrinsics.checkNotNullExpressionValue(wrapperObj, "get(...)");
                View wrapper = (View) wrapperObj;
                AnimatorSet animation = reviewAnimationDialogFragment.createStarAnimation(star, wrapper);
                // The last argument is true only for the final star.
                animation.addListener(new StarFillAnimatorListener(reviewAnimationDialogFragment, star, wrapper, index == list.size() - 1));
                // The last star wiggles after it has been filled
                if (index == list.size() - 1) {
                    // The wiggle swings between -10 and 10 degrees. Repeat count 2 in reverse mode
                    // gives three 200 ms legs, so it lasts 600 ms after a 400 ms delay.
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(star, "rotation", -10.0f, 10.0f);
                    ofFloat.setRepeatCount(2);
                    ofFloat.setRepeatMode(2);
                    ofFloat.setDuration(200L);
                    ofFloat.setStartDelay(400L);
                    Intrinsics.checkNotNullExpressionValue(ofFloat, "apply(...)");
                    // This listener is attached to the wiggle, not to the fill, so its events
                    // follow the end of the whole last-star sequence.
                    ofFloat.addListener(new RippleEnableAnimatorListener(reviewAnimationDialogFragment, star));
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playSequentially(animation, ofFloat);
                    animation = animatorSet;
                }
                arrayList.add(animation);
                index = next;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        AnimatorSet animatorSet2 = new AnimatorSet();
        // Each star starts only after the previous one ends. An empty star list yields an empty
        // set that finishes at once.
        animatorSet2.playSequentially(arrayList);
        animatorSet2.start();
    }
}
