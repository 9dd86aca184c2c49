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
    public static final int sViewsWithIds = 0;
    public final TextView animateReviewBestWeCanGet;
    public final TextView animateReviewDescription;
    public final ImageView animateReviewEmojiTitle;
    public final TextView animateReviewRateUs;
    public final TextView animateReviewTitle;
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
     * Keeps fifteen of the nineteen views passed in. The first ImageView, the Guideline, the
     * LinearLayout and the ConstraintLayout are dropped. Each star ImageView comes just before its
     * FrameLayout wrapper, and every parameter is matched by position only.
     */
    public RateAppBaseBinding(Object o, View bindings, final int n, final ImageView imageView, final TextView textView, final TextView textView2, final ImageView imageView2, final TextView textView3, final TextView textView4, final ImageView imageView3, final FrameLayout frameLayout, final ImageView imageView4, final FrameLayout frameLayout2, final ImageView imageView5, final FrameLayout frameLayout3, final ImageView imageView6, final FrameLayout frameLayout4, final ImageView imageView7, final FrameLayout frameLayout5, final Guideline guideline, final LinearLayout linearLayout, final ConstraintLayout constraintLayout) {
        super(o, bindings, n);
        this.animateReviewBestWeCanGet = textView;
        this.animateReviewDescription = textView2;
        this.animateReviewEmojiTitle = imageView2;
        this.animateReviewRateUs = textView3;
        this.animateReviewTitle = textView4;
        this.btnStar1 = imageView3;
        this.btnStar1Wrapper = frameLayout;
        this.btnStar2 = imageView4;
        this.btnStar2Wrapper = frameLayout2;
        this.btnStar3 = imageView5;
        this.btnStar3Wrapper = frameLayout3;
        this.btnStar4 = imageView6;
        this.btnStar4Wrapper = frameLayout4;
        this.btnStar5 = imageView7;
        this.btnStar5Wrapper = frameLayout5;
    }
}
