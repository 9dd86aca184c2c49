/*
 * Binds a subscription screen's views to a view model and a fragment, and redraws only what
 * changed. Setters, LiveData callbacks and invalidateAll each OR a bit into mDirtyFlags under the
 * object's lock and request a rebind. executeBindings later takes and clears those bits, reads the
 * view model's LiveData and registers each one in a numbered slot so its changes come back through
 * onFieldChange, then writes only the views whose input bits were set. Bits 0x1 to 0x8 mark the
 * four LiveData slots, 0x10 the view model, 0x20 the fragment and 0x40 a full refresh; higher bits
 * record which branch a value took. A purchase-button click returns through onViewClicked.
 */
package app.binding.generated;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import app.qrcode.BR;
import app.qrcode.R;
import app.subscription.SubscriptionFragment;
import app.subscription.SubscriptionViewModel;
import app.ui.click.ClickDispatcher;

public class SubscriptionFragmentBinding extends ResultBindingBase implements ClickDispatcher.ClickCallback {

  /**
   * Maps the ids of views that carry no binding tag to fixed slots 8 to 11 of the array
   * mapBindings fills, so the constructor can read them by index.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.sub_background, 8);
    sViewsWithIds.put(R.id.scrollViewSub, 9);
    sViewsWithIds.put(R.id.iv_noAds01, 10);
    sViewsWithIds.put(R.id.sub_loading_progress, 11);
  }
  // views
  public final ConstraintLayout rootLayout;
  // listeners
  public final View.OnClickListener mCallback5;

  // Dirty flags of the bindings still to be executed
  public long mDirtyFlags = -1L;

  public SubscriptionFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Asks for 12 slots: 0 to 7 for tagged views and 8 to 11 for the ids in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private SubscriptionFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of observed LiveData slots, matching cases 0 to 3 in onFieldChange; the
    // views follow, cast from their mapped slots, and slot 0, the root, is taken below.
    super(bindingComponent, root, 4, (Button) bindings[4]
      , (ImageView) bindings[10]
      , (ScrollView) bindings[9]
      , (ImageView) bindings[8]
      , (RelativeLayout) bindings[7]
      , (ProgressBar) bindings[11]
      , (LinearLayout) bindings[1]
      , (TextView) bindings[5]
      , (TextView) bindings[2]
      , (TextView) bindings[3]
      , (TextView) bindings[6]
      );
    // Clears the tags that mapBindings used to find these views.
    this.purchaseButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.loadingContainer.setTag(null);
    this.plansContainer.setTag(null);
    this.titleText.setTag(null);
    this.statusText.setTag(null);
    this.descriptionText.setTag(null);
    this.footerText.setTag(null);
    // Stores this binding on the root view so it can be looked up from the view later.
    root.setTag(R.id.dataBinding, this);
    // listeners
    mCallback5 = new ClickDispatcher(this, 1);
    synchronized(this) {
        // Replaces the initial all-ones value with just the full-refresh bit, so the first
        // executeBindings computes and writes every view.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Unknown ids return false, so a caller can tell the variable does not belong to this layout.
    if (BR.item == variableId) {
        setItem((SubscriptionFragment) variable);
    } else if (BR.resultData == variableId) {
        setResultData((SubscriptionViewModel) variable);
    } else {
        return false;
    }
    return true;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, input or full refresh, means views are out of date.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object , int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Each case marks its own input bit only when fieldId is 0; any other fieldId returns
            // false and leaves the flags untouched.
            return onChangeSubscribed((LiveData<Boolean>) object, fieldId);
        case 1 :
            return onChangePrice((LiveData<String>) object, fieldId);
        case 2 :
            return onChangeTrialUsed((LiveData<Boolean>) object, fieldId);
        case 3 :
            return onChangeBillingFlowInProcess((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSubscribed(LiveData<Boolean> subscribed, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePrice(LiveData<String> price, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTrialUsed(LiveData<Boolean> trialUsed, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBillingFlowInProcess(LiveData<Boolean> billingFlowInProcess, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Takes a snapshot and clears the flags under the lock, so a change that arrives while the
      // views are being written sets fresh bits for the next pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    SubscriptionViewModel viewModel = resultData;
    int subscribedVisibility;
    int notSubscribedVisibility;
    String statusLabel;
    SubscriptionViewModel.SkuDetailsHolder skuDetails;
    int skuDetailsVisibility;
    boolean trialUsed;
    String buttonText;
    boolean billingFlowInProcess;
    boolean skuDetailsMissing;

    // Mask 0x5f leaves out the fragment bit 0x20, so setting only the item skips all value work;
    // the item is read only at click time.
    if ((dirtyFlags & 0x5fL) != 0L) {
        if ((dirtyFlags & 0x51L) != 0L) {
            LiveData<Boolean> subscribed;
            if (viewModel != null) {
                subscribed = viewModel.getRepository().isPurchased();
            } else {
                subscribed = null;
            }
            // Observes this LiveData in slot 0, replacing any earlier one, so later changes reach
            // onChangeSubscribed.
            updateLiveDataRegistration(0, subscribed);
            // safeUnbox turns a null LiveData or a null value into false, which shows the
            // not-subscribed state.
            boolean isSubscribed = ViewDataBinding.safeUnbox(subscribed != null ? subscribed.getValue() : null);
            if (isSubscribed) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
            }
            subscribedVisibility = isSubscribed ? View.VISIBLE : View.GONE;
            notSubscribedVisibility = isSubscribed ? View.GONE : View.VISIBLE;
            statusLabel = isSubscribed
                    ? statusText.getResources().getString(R.string.subscribed)
                    : statusText.getResources().getString(R.string.removeAds);
        } else {
            statusLabel = null;
            subscribedVisibility = 0;
            notSubscribedVisibility = 0;
        }
        // A SkuDetails is built whenever a view model exists, so it is missing only without one,
        // and then plansContainer is hidden.
        if ((dirtyFlags & 0x50L) != 0L) {
            if (viewModel != null) {
                // The product id here is the same string that onViewClicked passes to
                // launchPurchaseFlow.
                skuDetails = new SubscriptionViewModel.SkuDetailsHolder("sub.adremove", viewModel.getRepository());
            } else {
                skuDetails = null;
            }
            skuDetailsMissing = skuDetails == null;
            if (skuDetailsMissing) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            skuDetailsVisibility = skuDetailsMissing ? View.GONE : View.VISIBLE;
        } else {
            skuDetails = null;
            skuDetailsMissing = false;
            skuDetailsVisibility = 0;
        }
        // Mask 0x56 includes the price bit 0x2 as well as the trial bit, because the description
        // text chosen below depends on trialUsed whenever the price changes.
        if ((dirtyFlags & 0x56L) != 0L) {
            LiveData<Boolean> trialUsedData;
            if (viewModel != null) {
                trialUsedData = viewModel.hasPurchased();
            } else {
                trialUsedData = null;
            }
            updateLiveDataRegistration(2, trialUsedData);
            trialUsed = ViewDataBinding.safeUnbox(trialUsedData != null ? trialUsedData.getValue() : null);
            if ((dirtyFlags & 0x54L) != 0L) {
                dirtyFlags |= trialUsed ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x56L) != 0L) {
                // Bit 0x100000 later selects the fee string and bit 0x80000 the trial-offer
                // string.
                dirtyFlags |= trialUsed ? 0x100000L : 0x80000L;
            }
            // A used trial gives the subscribe-now label; otherwise the button offers the free
            // trial; the label is only built when the trial or refresh bits are set.
            buttonText = (dirtyFlags & 0x54L) != 0L
                    ? trialUsed ? purchaseButton.getResources().getString(R.string.subscribe_now)
                    : purchaseButton.getResources().getString(R.string.start_free_trial) : null;
        } else {
            buttonText = null;
            trialUsed = false;
        }
        if ((dirtyFlags & 0x58L) != 0L) {
            LiveData<Boolean> inProcess;
            if (viewModel != null) {
                inProcess = viewModel.getRepository().getBillingSource().purchaseInProgress;
            } else {
                inProcess = null;
            }
            updateLiveDataRegistration(3, inProcess);
            billingFlowInProcess = ViewDataBinding.safeUnbox(inProcess != null ? inProcess.getValue() : null);
            // Bit 0x200000, set when no purchase is running, makes the second stage recompute
            // skuDetailsMissing.
            dirtyFlags |= billingFlowInProcess ? 0x400000L : 0x200000L;
        } else {
            billingFlowInProcess = false;
        }
    } else {
        statusLabel = null;
        buttonText = null;
        skuDetails = null;
        billingFlowInProcess = false;
        subscribedVisibility = 0;
        notSubscribedVisibility = 0;
        skuDetailsMissing = false;
        skuDetailsVisibility = 0;
        trialUsed = false;
    }

    String feeText;
    String trialText;
    // For example, if only the price bit 0x2 changed, the first stage leaves skuDetails null, sets
    // 0x80000 or 0x100000 from trialUsed and leaves billing false without 0x200000; this block
    // then rebuilds the holder and formats the text from the new price.
    if ((dirtyFlags & 0x380000L) != 0L) {
        if (viewModel != null) {
            // Without a view model, skuDetails keeps whatever the first stage left, which is null
            // there.
            skuDetails = new SubscriptionViewModel.SkuDetailsHolder("sub.adremove", viewModel.getRepository());
        }
        if ((dirtyFlags & 0x200000L) != 0L) {
            // Runs only when no purchase is in progress, since a running purchase forces the
            // loading view on below anyway.
            skuDetailsMissing = skuDetails == null;
            if ((dirtyFlags & 0x50L) != 0L) {
                dirtyFlags |= skuDetailsMissing ? 0x1000L : 0x800L;
            }
        }
        if ((dirtyFlags & 0x180000L) != 0L) {
            LiveData<String> price;
            if (skuDetails != null) {
                price = skuDetails.getPrice();
            } else {
                price = null;
            }
            // Slot 1 routes later price changes to onChangePrice.
            updateLiveDataRegistration(1, price);
            // priceValue stays null until both a holder and a price value exist; it is passed as
            // is to String.format.
            String priceValue = price != null ? price.getValue() : null;
            trialText = (dirtyFlags & 0x80000L) != 0L
                    ? String.format(descriptionText.getResources().getString(R.string.start_free_trial_three_day), priceValue) : null;
            feeText = (dirtyFlags & 0x100000L) != 0L
                    ? String.format(descriptionText.getResources().getString(R.string.subscription_fee), priceValue) : null;
        } else {
            feeText = null;
            trialText = null;
        }
    } else {
        feeText = null;
        trialText = null;
    }
    // Without a used trial, descriptionText shows the trial offer instead of the fee.
    if ((dirtyFlags & 0x56L) != 0L) {
        // With a used trial, feeText keeps the formatted fee string built above.
        if (!trialUsed) {
            feeText = trialText;
        }
    } else {
        feeText = null;
    }
    // The loading view shows while a purchase runs or no SKU details exist
    int loadingVisibility;
    if ((dirtyFlags & 0x58L) != 0L) {
        if (billingFlowInProcess) {
            // A running purchase forces the missing flag true, so the loading view shows even when
            // details exist.
            skuDetailsMissing = true;
        }
        dirtyFlags |= skuDetailsMissing ? 0x4000L : 0x2000L;
        loadingVisibility = skuDetailsMissing ? View.VISIBLE : View.GONE;
    } else {
        loadingVisibility = 0;
    }

    // Each view write is gated by the same mask as the value it uses, so values left as 0 or null
    // by a skipped branch are never written and unchanged views keep their state.
    if ((dirtyFlags & 0x54L) != 0) {
        TextViewBindingAdapter.setText(this.purchaseButton, buttonText);
    }
    if ((dirtyFlags & 0x51L) != 0) {
        // The purchase button, title and description show only when not subscribed; the footer
        // shows only when subscribed.
        this.purchaseButton.setVisibility(notSubscribedVisibility);
        this.titleText.setVisibility(notSubscribedVisibility);
        TextViewBindingAdapter.setText(this.statusText, statusLabel);
        this.descriptionText.setVisibility(notSubscribedVisibility);
        this.footerText.setVisibility(subscribedVisibility);
    }
    if ((dirtyFlags & 0x40L) != 0) {
        // The click listener is set only on a full refresh, which the constructor requests,
        // because it never changes.
        this.purchaseButton.setOnClickListener(mCallback5);
    }
    if ((dirtyFlags & 0x58L) != 0) {
        this.loadingContainer.setVisibility(loadingVisibility);
    }
    if ((dirtyFlags & 0x50L) != 0) {
        this.plansContainer.setVisibility(skuDetailsVisibility);
    }
    if ((dirtyFlags & 0x56L) != 0) {
        TextViewBindingAdapter.setText(this.descriptionText, feeText);
    }
  }

  @Override
  public final void onViewClicked(int viewId, View view) {
    // The viewId is not checked, since this binding creates only one dispatcher.
    final SubscriptionFragment item = resultItem;
    if (item != null) {
      final Context context = item.getContext();
      if (context != null) {
        // Each event call is guarded by its own null check of getContext.
        com.moloco.sdk.f_2.logEvent(context, "qr_click_purchase");
      }
      final Context context1 = item.getContext();
      if (context1 != null) {
        com.moloco.sdk.f_2.logEvent(context1, "qr_click_purchase_in_tab");
      }
      final SubscriptionViewModel vm = item.getViewModel();
      // requireActivity needs the fragment to be attached to an activity and throws otherwise.
      final FragmentActivity activity = item.requireActivity();
      vm.getRepository().launchPurchaseFlow(activity, "sub.adremove");
    }
  }

  @Override
  public void setItem(SubscriptionFragment Item) {
    this.resultItem = Item;
    synchronized(this) {
        // Bit 0x20 appears in no view mask, so the rebind this requests changes no view.
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }
  @Override
  public void setResultData(SubscriptionViewModel ResultData) {
    this.resultData = ResultData;
    synchronized(this) {
        // Bit 0x10 is in every value mask, so a new view model recomputes every value and
        // re-registers all four LiveData slots.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.resultData);
    super.requestRebind();
  }
}
