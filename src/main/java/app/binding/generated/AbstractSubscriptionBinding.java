/*
 * Base binding for a subscription screen that stores the purchase, done and close buttons, the
 * banner image, scroll view, loading container, plans container and four text views; the loading
 * ProgressBar is accepted but not kept. Besides the views it holds two binding variables,
 * mViewModel and mActivity, and subclasses supply them through the abstract setViewModel and
 * setActivity.
 */
package app.binding.generated;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSubscriptionBinding extends ViewDataBinding {

    public final Button purchaseButton;
    /**
     * Not assigned in this class, so it starts null and only subclass code can give it a value.
     */
    public app.subscription.AdRemovalViewModel mViewModel;
    public final Button doneButton;
    public final Button closeButton;
    public final ImageView bannerImage;
    public final ScrollView contentScroll;
    public final RelativeLayout loadingContainer;
    public final LinearLayout plansContainer;
    public final TextView titleText;
    /**
     * Like mViewModel, this starts null and is never assigned here.
     */
    public com.zenlaTia.subscription.SubscriptionActivity mActivity;
    public final TextView statusText;
    public final TextView descriptionText;
    public final TextView footerText;
    public AbstractSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, Button purchaseButton, Button doneButton, Button closeButton, ImageView bannerImage, ScrollView contentScroll, RelativeLayout loadingContainer, ProgressBar loadingProgress, LinearLayout plansContainer, TextView titleText, TextView statusText, TextView descriptionText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.purchaseButton = purchaseButton;
        this.doneButton = doneButton;
        this.closeButton = closeButton;
        this.bannerImage = bannerImage;
        this.contentScroll = contentScroll;
        this.loadingContainer = loadingContainer;
        this.plansContainer = plansContainer;
        this.titleText = titleText;
        this.statusText = statusText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
    }
    /**
     * Abstract, so each concrete binding decides how the given view model is stored and when its
     * bindings rerun.
     */
    public abstract void setViewModel(app.subscription.AdRemovalViewModel ViewModel);

    public abstract void setActivity(com.zenlaTia.subscription.SubscriptionActivity Activity);

}
