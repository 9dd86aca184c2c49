/*
 * Holds the rate-app screen's text, emoji and star views as public final fields for RateAppBinding
 * to fill. The constructor passes bindingComponent, root and localFieldCount straight to
 * ViewDataBinding, then stores the views it receives. It runs no binding logic of its own.
 */
package app.binding.generated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class RateAppBaseBinding extends ViewDataBinding {
    /**
     * An int constant. The SparseIntArray of the same name in RateAppBinding hides it, and that
     * subclass refers to its own field as RateAppBinding.sViewsWithIds.
     */
    public static final int sViewsWithIds = 0;
    public final TextView animateReviewBestWeCanGet;
    public final TextView animateReviewDescription;
    public final ImageView animateReviewEmojiTitle;
    public final TextView animateReviewRateUs;
    public final TextView animateReviewTitle;
    /**
     * Each star is an ImageView paired with a FrameLayout field named btnStarNWrapper, numbered 1
     * to 5 in the same order.
     */
    public final ImageView btnStar1;
    public final FrameLayout btnStar1Wrapper;
    public final ImageView btnStar2;
    public final FrameLayout btnStar2Wrapper;
    public final ImageView btnStar3;
    public final FrameLayout btnStar3Wrapper;
    public final ImageView btnStar4;
    public final FrameLayout btnStar4Wrapper;
    public final ImageView btnStar5;
    public final FrameLayout btnStar5Wrapper;

    /**
     * Accepts nineteen views but keeps fifteen: animateArrow, guideline, mainContainer and
     * rateAppStarsContainer are not stored. Several neighbouring parameters share a type, so
     * swapping two arguments still compiles and binds the wrong view.
     */
    public RateAppBaseBinding(Object bindingComponent, View root, final int localFieldCount, final ImageView animateArrow, final TextView animateReviewBestWeCanGet, final TextView animateReviewDesc, final ImageView animateReviewEmojiTitle, final TextView animateReviewRateUs, final TextView animateReviewTitle, final ImageView btnStar1, final FrameLayout btnStar1Wrapper, final ImageView btnStar2, final FrameLayout btnStar2Wrapper, final ImageView btnStar3, final FrameLayout btnStar3Wrapper, final ImageView btnStar4, final FrameLayout btnStar4Wrapper, final ImageView btnStar5, final FrameLayout btnStar5Wrapper, final Guideline guideline, final LinearLayout mainContainer, final ConstraintLayout rateAppStarsContainer) {
        super(bindingComponent, root, localFieldCount);
        this.animateReviewBestWeCanGet = animateReviewBestWeCanGet;
        // The parameter animateReviewDesc fills the field animateReviewDescription. This is the
        // only field whose name differs from its parameter.
        this.animateReviewDescription = animateReviewDesc;
        this.animateReviewEmojiTitle = animateReviewEmojiTitle;
        this.animateReviewRateUs = animateReviewRateUs;
        this.animateReviewTitle = animateReviewTitle;
        this.btnStar1 = btnStar1;
        this.btnStar1Wrapper = btnStar1Wrapper;
        this.btnStar2 = btnStar2;
        this.btnStar2Wrapper = btnStar2Wrapper;
        this.btnStar3 = btnStar3;
        this.btnStar3Wrapper = btnStar3Wrapper;
        this.btnStar4 = btnStar4;
        this.btnStar4Wrapper = btnStar4Wrapper;
        this.btnStar5 = btnStar5;
        this.btnStar5Wrapper = btnStar5Wrapper;
    }
}
