/*
 * Binds the More screen's root layout and twenty-five id-tagged views, passing them to
 * MoreBindingBase, and keeps one dirty bit for the rebind cycle. The public constructor has
 * ViewDataBinding.mapBindings fill a twenty-six-slot array once. The private constructor casts
 * every slot in the base constructor's parameter order, stores the binding on the root view and
 * marks itself dirty before requesting a rebind. Because setVariable and onFieldChange accept
 * nothing, executeBindings has no views to update and only clears the flag.
 */
package app.binding.generated;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.qrcode.R;

public class MoreBinding extends MoreBindingBase {

    /**
     * Each id maps to a fixed slot from 1 to 25; the private constructor reads slots by these
     * numbers, so changing one here means changing the matching cast.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.uiMoreTopBarCl, 1);
        VIEW_IDS.put(R.id.hisScanTv, 2);
        VIEW_IDS.put(R.id.faqTipsCl, 3);
        VIEW_IDS.put(R.id.uiFAQIv, 4);
        VIEW_IDS.put(R.id.uiFaqTipsTitle, 5);
        VIEW_IDS.put(R.id.invitedCl, 6);
        VIEW_IDS.put(R.id.uiInviteFriendsIv, 7);
        VIEW_IDS.put(R.id.qrQuickSetting, 8);
        VIEW_IDS.put(R.id.uiQuickSettingIv, 9);
        VIEW_IDS.put(R.id.qrGenerator, 10);
        VIEW_IDS.put(R.id.uiQRGeneratorIv, 11);
        VIEW_IDS.put(R.id.sub_cl, 12);
        VIEW_IDS.put(R.id.tv_subscriptionOption, 13);
        VIEW_IDS.put(R.id.iv_sub, 14);
        VIEW_IDS.put(R.id.company_info_cl, 15);
        VIEW_IDS.put(R.id.tv_company_info, 16);
        VIEW_IDS.put(R.id.iv_company_info, 17);
        VIEW_IDS.put(R.id.qrPrivacyPolicy, 18);
        VIEW_IDS.put(R.id.tv_privacy_policy, 19);
        VIEW_IDS.put(R.id.iv_privacy_policy, 20);
        VIEW_IDS.put(R.id.qrFirebaseDebugToken, 21);
        VIEW_IDS.put(R.id.tv_firebase_token, 22);
        VIEW_IDS.put(R.id.iv_firebase_token, 23);
        VIEW_IDS.put(R.id.uiScrollViewPaddingHelper, 24);
        VIEW_IDS.put(R.id.topLine, 25);
    }

    public MoreBinding(DataBindingComponent bindingComponent, View root) {
        // 26 slots: slot 0 is the root layout, slots 1 to 25 come from VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, VIEW_IDS));
    }

    // The views are looked up once and handed on as an array.
    private MoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Twenty-five casts in MoreBindingBase's parameter order; for example slot 15
        // (company_info_cl) is first and slot 24 (the padding helper) is last, while slot 8
        // (qrQuickSetting) lands in the qrQuickSettingLayout parameter.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[3], (TextView) bindings[2], (ConstraintLayout) bindings[6], (ImageView) bindings[17], (ImageView) bindings[23], (ImageView) bindings[20], (ImageView) bindings[14], (ConstraintLayout) bindings[21], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[12], (LinearLayout) bindings[25], (TextView) bindings[16], (TextView) bindings[22], (TextView) bindings[19], (TextView) bindings[13], (ImageView) bindings[4], (TextView) bindings[5], (ImageView) bindings[7], (ConstraintLayout) bindings[1], (ImageView) bindings[11], (ImageView) bindings[9], (LinearLayout) bindings[24]);
        this.dirtyFlags = -1;

        rootLayout = (ConstraintLayout) bindings[0];
        // Resets the root layout's plain tag once the views are mapped; the binding itself is
        // stored under the separate R.id.dataBinding key below.
        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once; with dirtyFlags
        // at 1, hasPendingBindings reports true until then.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
