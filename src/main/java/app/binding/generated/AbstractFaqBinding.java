/*
 * Base binding for an FAQ screen whose constructor accepts every view of the layout, from the
 * three question and answer text views to the scroll view and upper bar. It stores only the cancel
 * button and the title text view as fields, and subclasses must supply the views in this parameter
 * order.
 */
package app.binding.generated;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFaqBinding extends ViewDataBinding {

    public final ImageButton cancelImageButton;
    public final TextView titleTv;
    public AbstractFaqBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton cancelImageButton, TextView faq1, TextView faq1Content, TextView faq2, TextView faq2Content, TextView faq3, TextView faq3Content, LinearLayout faqLL, TextView faqTipsTv, ScrollView scrollView2, TextView titleTv, ConstraintLayout upperBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelImageButton = cancelImageButton;
        this.titleTv = titleTv;
    }
}
