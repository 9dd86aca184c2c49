/*
 * Declares the binding for the fragment_subscription layout: nine views kept as public final
 * fields, two mutable references for a SubscriptionViewModel and a SubscriptionFragment, and a
 * static inflate. The constructor takes eleven views and drops the scroll view and the progress
 * bar. setItem and setResultData are abstract, so the concrete binding decides how those values
 * reach resultItem and resultData and what they update.
 */
package app.binding.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.qrcode.R;
import app.subscription.SubscriptionFragment;
import app.subscription.SubscriptionViewModel;

public abstract class ResultBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT = 0;
    /**
     * Public and non-final, unlike the view fields; they start null, and nothing in this class
     * assigns them.
     */
    public SubscriptionViewModel resultData;
    public SubscriptionFragment resultItem;
    public final Button purchaseButton;
    public final ImageView bannerImage;
    public final ImageView backgroundImage;
    public final RelativeLayout loadingContainer;
    public final LinearLayout plansContainer;
    public final TextView titleText;
    public final TextView statusText;
    public final TextView descriptionText;
    public final TextView footerText;

    public ResultBindingBase(Object bindingComponent, View root, int localFieldCount,
            Button purchaseButton, ImageView bannerImage, ScrollView contentScroll,
            ImageView backgroundImage, RelativeLayout loadingContainer, ProgressBar loadingProgress,
            LinearLayout plansContainer, TextView titleText, TextView statusText,
            TextView descriptionText, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.purchaseButton = purchaseButton;
        this.bannerImage = bannerImage;
        this.backgroundImage = backgroundImage;
        this.loadingContainer = loadingContainer;
        this.plansContainer = plansContainer;
        this.titleText = titleText;
        this.statusText = statusText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
    }

    /**
     * Inflates fragment_subscription through DataBindingUtil; the cast to ResultBindingBase comes
     * from the inferred generic return type.
     */
    public static ResultBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_subscription, root, attachToRoot);
    }

    public abstract void setItem(SubscriptionFragment item);

    public abstract void setResultData(SubscriptionViewModel resultData);
}
