/*
 * Holds the five star image views and the rating text as public final fields; the stars container
 * passed to the constructor is not kept.
 */
package app.binding.generated;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RateAppBindingBase extends ViewDataBinding {

    /**
     * Zero observable fields, matching the 0 RateAppBinding2 passes.
     */
    public static final int LOCAL_FIELD_COUNT = 0;
    public final ImageView btnStar1;
    public final ImageView btnStar2;
    public final ImageView btnStar3;
    public final ImageView btnStar4;
    public final ImageView btnStar5;
    public final TextView ratingText;

    public RateAppBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnStar1, ImageView btnStar2, ImageView btnStar3, ImageView btnStar4, ImageView btnStar5, LinearLayout rateAppStarsContainer, TextView rateAppText5star) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStar1 = btnStar1;
        this.btnStar2 = btnStar2;
        this.btnStar3 = btnStar3;
        this.btnStar4 = btnStar4;
        this.btnStar5 = btnStar5;
        this.ratingText = rateAppText5star;
    }
}
