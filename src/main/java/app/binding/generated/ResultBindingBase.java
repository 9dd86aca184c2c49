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

/**
 * Unlike the other bases, this one carries two bound values, resultData and resultItem, set
 * through abstract setters.
 */
public abstract class ResultBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    /**
     * Both fields are public and mutable, and stay null until something assigns them.
     */
    public SubscriptionViewModel resultData;
    public SubscriptionFragment resultItem;
    public final Button saveButton;
    public final ImageView resultIcon;
    public final ImageView shareIcon;
    public final RelativeLayout resultLayout;
    public final LinearLayout detailsLayout;
    public final TextView resultTitleText;
    public final TextView resultTextView;
    public final TextView resultTypeText;
    public final TextView resultDateText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Eleven views in fixed order. The two ImageView and four consecutive TextView parameters must
     * be passed exactly in this order, since a swap among them still compiles.
     */
    public ResultBindingBase(Object bindingComponent, View root, int localFieldCount,
            Button btnResultSave, ImageView imageViewResult, ScrollView scrollViewResult,
            ImageView uiResultShare, RelativeLayout uiResultShimmer, ProgressBar uiResultWaiting,
            LinearLayout uiResultWithGoogle, TextView uiTitle, TextView textViewResult,
            TextView textViewResultType, TextView tvResultDate) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = btnResultSave;
        this.resultIcon = imageViewResult;
        this.shareIcon = uiResultShare;
        this.resultLayout = uiResultShimmer;
        this.detailsLayout = uiResultWithGoogle;
        this.resultTitleText = uiTitle;
        this.resultTextView = textViewResult;
        this.resultTypeText = textViewResultType;
        this.resultDateText = tvResultDate;
    }

    public static ResultBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_subscription, root, attachToRoot);
    }

    /**
     * There is no default implementation here. Every concrete subclass must implement both
     * setters.
     */
    public abstract void setItem(SubscriptionFragment item);

    public abstract void setResultData(SubscriptionViewModel resultData);
}
