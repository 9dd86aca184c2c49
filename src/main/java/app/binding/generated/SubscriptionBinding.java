/*
 * Drives the ad-removal subscription screen from an AdRemovalViewModel and sends its three buttons
 * to a SubscriptionActivity. setViewModel() and onFieldChange() set dirty bits and request a
 * rebind. executeBindings() then reads the billing, purchase, subscription and price LiveData,
 * registers each as observed field 0 to 3, and sets visibility and text only on views whose bits
 * are dirty. Bits recording the branch a value took are added to the local copy, so later steps
 * know which strings to build.
 */
package app.binding.generated;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.qrcode.BR;
import app.qrcode.R;
import app.subscription.AdRemovalViewModel;
import app.subscription.LeaveClickListener;
import app.subscription.StartFreeTrialClickListener;
import app.ui.click.ClickDispatcher;
import app.ui.click.ClickDispatcher.ClickCallback;

import com.moloco.sdk.f_2;
import com.zenlaTia.subscription.SubscriptionActivity;

/**
 * Binds the subscription screen to an AdRemovalViewModel and a SubscriptionActivity. Button clicks
 * go through onViewClicked. executeBindings() writes LiveData values into the views, touching only
 * views whose inputs are marked dirty.
 */
public class SubscriptionBinding extends AbstractSubscriptionBinding implements ClickCallback {
    /**
     * Gives the no-ads image slot 10 and the loading progress bar slot 11. Slots 0 to 9 are cast
     * in the private constructor without an entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bits 0x1-0x8: observed LiveData fields 0-3; 0x10: activity; 0x20: view model; 0x40: initial bind.
    public long mDirtyFlags = -1L;
    /**
     * Each listener is a ClickDispatcher built with this binding and an id: 1 here, 3 for finish
     * and 2 for back. onViewClicked() branches on that id.
     */
    public final View.OnClickListener mPurchaseListener;
    public final View.OnClickListener mFinishListener;
    public final View.OnClickListener mBackListener;

    static {
        sViewsWithIds.put(R.id.iv_noAds01, 10);
        sViewsWithIds.put(R.id.sub_loading_progress, 11);
    }

    public SubscriptionBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots in all: slot 0 is cast to ScrollView, and slots 10 and 11 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private SubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches the four observed fields, indices 0 to 3, that onFieldChange() accepts.
        // Each bindings index must name the view expected at that parameter position.
        super(bindingComponent, root, 4, (Button) bindings[5], (Button) bindings[8], (Button) bindings[4],
                (ImageView) bindings[10], (ScrollView) bindings[0], (RelativeLayout) bindings[9],
                (ProgressBar) bindings[11], (LinearLayout) bindings[1], (TextView) bindings[6],
                (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[7]);
        // Clears the tags on ten of the bound views before root stores this binding under
        // R.id.dataBinding.
        this.purchaseButton.setTag(null);
        this.doneButton.setTag(null);
        this.closeButton.setTag(null);
        this.contentScroll.setTag(null);
        this.loadingContainer.setTag(null);
        this.plansContainer.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.descriptionText.setTag(null);
        this.footerText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mPurchaseListener = new ClickDispatcher(this, 1);
        this.mFinishListener = new ClickDispatcher(this, 3);
        this.mBackListener = new ClickDispatcher(this, 2);
        // Starts with only the initial-bind bit 0x40, so the first executeBindings() sets every
        // view and attaches the click listeners.
        synchronized (this) {
            this.mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final void onViewClicked(int viewId, View view) {
        // viewId 1 is the purchase button, 2 the close (back) button and 3 the done button. Any
        // other id does nothing.
        if (viewId != 1) {
            if (viewId != 2) {
                if (viewId == 3) {
                    // A null activity, before setActivity() has run, makes this click a no-op, as
                    // in the other two branches.
                    Activity activity = this.mActivity;
                    if (activity != null) {
                        activity.finish();
                    }
                }
            } else {
                SubscriptionActivity activity = this.mActivity;
                if (activity != null) {
                    // With promoteFreeTrial set, back shows a dialog instead of leaving.
                    // StartFreeTrialClickListener and LeaveClickListener each get the activity for
                    // the dialog's two buttons.
                    if (activity.promoteFreeTrial) {
                        f_2.logEvent(activity, "qr_show_more_subscription");
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(R.string.start_free_trial_promote);
                        builder.setTitle(R.string.do_not_miss_subscription);
                        builder.setPositiveButton(R.string.start_free_trial, new StartFreeTrialClickListener(activity));
                        builder.setNegativeButton(R.string.leave, new LeaveClickListener(activity));
                        builder.show();
                    } else {
                        f_2.logEvent(activity, "qr_iap_back_btn_clicked");
                        activity.finish();
                    }
                }
            }
        } else {
            SubscriptionActivity activity = this.mActivity;
            if (activity != null) {
                // Two event names are passed for one click, then the activity's
                // requestRemoveAdsPurchase() starts the purchase.
                f_2.logEvent(activity, "qr_click_purchase");
                f_2.logEvent(activity, "qr_click_purchase_in_activity");
                activity.requestRemoveAdsPurchase();
            }
        }
    }

    /**
     * Copies and clears the dirty bits under the lock, so bits set by onFieldChange() or a setter
     * during this pass are kept for the next one. Bits above 0x40 are set only in the local copy,
     * to record which branch a value took.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final AdRemovalViewModel viewModel = this.mViewModel;
        boolean billingInProcess;
        boolean purchased;
        String purchaseText;
        AdRemovalViewModel.SkuInfo skuInfo;
        int plansVisibility;
        String statusLabel;
        int hiddenWhenSubscribed;
        int shownWhenSubscribed;
        boolean skuMissing;
        // 0x6F covers every input bit except 0x10, the activity. A pass caused only by
        // setActivity() therefore reads no LiveData and, since every later mask also excludes
        // 0x10, writes no view.
        if ((dirtyFlags & 0x6FL) != 0L) {
            long billingDirty = dirtyFlags & 0x61L;
            if (billingDirty != 0L) {
                LiveData billingFlowInProcess;
                if (viewModel != null) {
                    // A null view model leaves billingFlowInProcess null, and safeUnbox turns the
                    // missing value into false.
                    billingFlowInProcess = viewModel.getRepository().getBillingSource().purchaseInProgress;
                } else {
                    billingFlowInProcess = null;
                }
                // Field index 0 pairs with dirty bit 0x1, which onFieldChange() sets when this
                // LiveData changes.
                updateLiveDataRegistration(0, billingFlowInProcess);
                billingInProcess = ViewDataBinding.safeUnbox(
                        billingFlowInProcess != null ? (Boolean) billingFlowInProcess.getValue() : null);
                if (billingDirty != 0L) {
                    // 0x10000 records true and 0x8000 records false. 0x8000 later makes the price
                    // block recompute skuMissing, which the loading view needs when billing is
                    // idle.
                    dirtyFlags |= (billingInProcess ? 0x10000L : 0x8000L);
                }
            } else {
                billingInProcess = false;
            }
            if ((dirtyFlags & 0x6AL) != 0L) {
                LiveData<Boolean> hasPurchased;
                if (viewModel != null) {
                    // Observed as field 1. Its value picks the purchase button text and which
                    // price string the description shows.
                    hasPurchased = viewModel.hasPurchased();
                } else {
                    hasPurchased = null;
                }
                updateLiveDataRegistration(1, hasPurchased);
                purchased = ViewDataBinding.safeUnbox(hasPurchased != null ? hasPurchased.getValue() : null);
                if ((dirtyFlags & 0x62L) != 0L) {
                    // 0x100 or 0x80 records the button branch. 0x4000 (purchased) or 0x2000 (not
                    // purchased) then selects the fee string or the three-day trial string in the
                    // price block.
                    dirtyFlags |= (purchased ? 0x100L : 0x80L);
                }
                if ((dirtyFlags & 0x6AL) != 0L) {
                    dirtyFlags |= (purchased ? 0x4000L : 0x2000L);
                }
                if ((dirtyFlags & 0x62L) != 0L) {
                    purchaseText = this.purchaseButton.getResources()
                            .getString(purchased ? R.string.subscribe_now : R.string.start_free_trial);
                } else {
                    purchaseText = null;
                }
            } else {
                purchased = false;
                purchaseText = null;
            }
            long skuDirty = dirtyFlags & 0x60L;
            if (skuDirty != 0L) {
                if (viewModel != null) {
                    // SkuInfo is built fresh here and is null only when there is no view model, so
                    // skuMissing means no view model.
                    skuInfo = new AdRemovalViewModel.SkuInfo("sub.adremove", viewModel.getRepository());
                } else {
                    skuInfo = null;
                }
                skuMissing = skuInfo == null;
                if (skuDirty != 0L) {
                    dirtyFlags |= (skuMissing ? 0x40000L : 0x20000L);
                }
                // With no view model, skuMissing is true and the plans container gets View.GONE.
                plansVisibility = skuMissing ? View.GONE : View.VISIBLE;
            } else {
                skuInfo = null;
                skuMissing = false;
                // 0 equals View.VISIBLE, but it is never written: the plans container is set only
                // when 0x60 is dirty, the same case that assigns plansVisibility above. The same
                // holds for the zero defaults in the subscribed branch and mask 0x64.
                plansVisibility = 0;
            }
            long subscribedDirty = dirtyFlags & 0x64L;
            if (subscribedDirty != 0L) {
                LiveData<Boolean> isSubscribed;
                if (viewModel != null) {
                    // Subscription state comes from the repository's isPurchased(), observed as
                    // field 2, separate from the view model's hasPurchased() at field 1.
                    isSubscribed = viewModel.getRepository().isPurchased();
                } else {
                    isSubscribed = null;
                }
                updateLiveDataRegistration(2, isSubscribed);
                boolean subscribed = ViewDataBinding.safeUnbox(isSubscribed != null ? isSubscribed.getValue() : null);
                if (subscribedDirty != 0L) {
                    if (subscribed) {
                        dirtyFlags |= 0x1000L | 0x100000L | 0x400000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x80000L | 0x200000L;
                    }
                }
                statusLabel = this.statusText.getResources()
                        .getString(subscribed ? R.string.subscribed : R.string.removeAds);
                // Subscribed hides the purchase, close, title and description views and shows the
                // done button and the footer. Unsubscribed does the reverse.
                hiddenWhenSubscribed = subscribed ? View.GONE : View.VISIBLE;
                shownWhenSubscribed = subscribed ? View.VISIBLE : View.GONE;
            } else {
                statusLabel = null;
                shownWhenSubscribed = 0;
                hiddenWhenSubscribed = 0;
            }
        } else {
            skuInfo = null;
            purchaseText = null;
            purchased = false;
            skuMissing = false;
            plansVisibility = 0;
            billingInProcess = false;
            statusLabel = null;
            shownWhenSubscribed = 0;
            hiddenWhenSubscribed = 0;
        }
        String freeTrialText;
        String feeText;
        // Runs when either price string may be needed (0x2000, 0x4000) or billing is idle
        // (0x8000). Example: only field 3, the price, changed, so bit 0x8 hits mask 0x6A.
        // hasPurchased is read again and sets 0x2000 or 0x4000, and this block formats the new
        // price.
        if ((dirtyFlags & 0xE000L) != 0L) {
            if (viewModel != null) {
                // Built again because skuInfo is still null here whenever the 0x60 branch above
                // did not run, such as a pass caused only by a price or billing change.
                skuInfo = new AdRemovalViewModel.SkuInfo("sub.adremove", viewModel.getRepository());
            }
            if ((dirtyFlags & 0x8000L) != 0L) {
                skuMissing = skuInfo == null;
                if ((dirtyFlags & 0x60L) != 0L) {
                    dirtyFlags |= (skuMissing ? 0x40000L : 0x20000L);
                }
            }
            if ((dirtyFlags & 0x6000L) != 0L) {
                LiveData<String> price;
                if (skuInfo != null) {
                    price = skuInfo.getPrice();
                } else {
                    price = null;
                }
                // Observed as field 3, so a price update sets bit 0x8 through onFieldChange().
                updateLiveDataRegistration(3, price);
                String priceValue;
                if (price != null) {
                    priceValue = price.getValue();
                } else {
                    priceValue = null;
                }
                // Only the string for the recorded branch is formatted: 0x2000 (not purchased)
                // gives the three-day trial text and 0x4000 (purchased) gives the fee text, each
                // with priceValue filled in.
                freeTrialText = (dirtyFlags & 0x2000L) != 0L
                        ? String.format(this.descriptionText.getResources().getString(R.string.start_free_trial_three_day), priceValue)
                        : null;
                feeText = (dirtyFlags & 0x4000L) != 0L
                        ? String.format(this.descriptionText.getResources().getString(R.string.subscription_fee), priceValue)
                        : null;
            } else {
                feeText = null;
                freeTrialText = null;
            }
        } else {
            feeText = null;
            freeTrialText = null;
        }
        String descriptionValue;
        if ((dirtyFlags & 0x6AL) != 0L) {
            // Example: purchased is true, so 0x4000 was set, feeText was formatted, and it becomes
            // the description.
            descriptionValue = purchased ? feeText : freeTrialText;
        } else {
            descriptionValue = null;
        }
        long billingDirty = dirtyFlags & 0x61L;
        int loadingVisibility;
        if (billingDirty != 0L) {
            // The loading view shows while billing runs or while the SKU is missing.
            if (billingInProcess) {
                skuMissing = true;
            }
            if (billingDirty != 0L) {
                // 0x400 or 0x200 only records the branch. The loading view uses skuMissing
                // directly.
                dirtyFlags |= (skuMissing ? 0x400L : 0x200L);
            }
            // With billing idle and a view model present, skuMissing is false and the loading view
            // gets View.GONE. While billing runs it gets View.VISIBLE.
            loadingVisibility = skuMissing ? View.VISIBLE : View.GONE;
        } else {
            loadingVisibility = 0;
        }
        // Each write below checks the same mask that guarded its value. A view is never given the
        // default from a branch that did not run.
        if ((dirtyFlags & 0x64L) != 0L) {
            this.purchaseButton.setVisibility(hiddenWhenSubscribed);
            this.doneButton.setVisibility(shownWhenSubscribed);
            this.closeButton.setVisibility(hiddenWhenSubscribed);
            this.titleText.setVisibility(hiddenWhenSubscribed);
            TextViewBindingAdapter.setText(this.statusText, statusLabel);
            this.descriptionText.setVisibility(hiddenWhenSubscribed);
            this.footerText.setVisibility(shownWhenSubscribed);
        }
        // Listeners are attached only on passes carrying 0x40, which the constructor and
        // invalidateAll() set. setViewModel() does not reattach them.
        if ((dirtyFlags & 0x40L) != 0L) {
            this.purchaseButton.setOnClickListener(this.mPurchaseListener);
            this.doneButton.setOnClickListener(this.mFinishListener);
            this.closeButton.setOnClickListener(this.mBackListener);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            TextViewBindingAdapter.setText(this.purchaseButton, purchaseText);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            this.loadingContainer.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            this.plansContainer.setVisibility(plansVisibility);
        }
        if ((dirtyFlags & 0x6AL) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, descriptionValue);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x40 alone. Every input mask in executeBindings()
            // includes 0x40, so the next pass reads every LiveData again and rebinds all views and
            // listeners.
            this.mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.viewModel and BR.activity are the only accepted ids. An object of the wrong type
        // throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((AdRemovalViewModel) variable);
        } else if (BR.activity == variableId) {
            setActivity((SubscriptionActivity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * For observed field localFieldId (0 to 3), marks dirty bit 1 << localFieldId and returns true,
     * but only when fieldId is 0. Any other fieldId or field index marks nothing and returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        // Field indexes follow the updateLiveDataRegistration() calls in
                        // executeBindings(): 0 billing, 1 hasPurchased, 2 isPurchased, 3 price.
                        return false;
                    }
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 0x8L;
                            changed = true;
                        }
                    }
                    return changed;
                }
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4L;
                        changed = true;
                    }
                }
                return changed;
            }
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Sets bit 0x20, which is in every mask in executeBindings(), so a new view model refreshes all
     * bound views.
     */
    @Override
    public void setViewModel(AdRemovalViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        // Reports the change of the viewModel property, then schedules a pass that uses bit 0x20.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    /**
     * Sets bit 0x10, which no mask in executeBindings() reads. The click handlers read the activity
     * only when clicked.
     */
    @Override
    public void setActivity(SubscriptionActivity activity) {
        this.mActivity = activity;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.activity);
        requestRebind();
    }
}
