/*
 * Exposes nine of the More screen's views as public final fields: seven row containers and two
 * text views. The constructor takes twenty-five views from a subclass in a fixed order, forwards
 * the first three arguments to ViewDataBinding and keeps only these nine. The icons, the top line,
 * the top bar, the padding helper, the Firebase debug token row and most row texts are not stored.
 */
package app.binding.generated;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MoreBindingBase extends ViewDataBinding {

    /**
     * No observable fields; MoreBinding passes 0 as localFieldCount to match.
     */
    public static final int LOCAL_FIELD_COUNT = 0;
    public final ConstraintLayout companyInfoLayout;
    public final ConstraintLayout faqTipsLayout;
    public final ConstraintLayout invitedLayout;
    public final ConstraintLayout quickSettingLayout;
    public final ConstraintLayout generatorLayout;
    public final ConstraintLayout privacyPolicyLayout;
    public final ConstraintLayout subscriptionLayout;
    public final TextView subscriptionOptionText;
    public final TextView faqTipsTitleText;

    public MoreBindingBase(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout companyInfoCl, ConstraintLayout faqTipsLayout, TextView hisScanTv,
            ConstraintLayout invitedLayout, ImageView companyInfoIcon, ImageView firebaseTokenIcon,
            ImageView privacyPolicyIcon, ImageView subscriptionIcon,
            ConstraintLayout firebaseDebugTokenLayout, ConstraintLayout qrGeneratorLayout,
            ConstraintLayout privacyPolicyLayout, ConstraintLayout qrQuickSettingLayout,
            ConstraintLayout subscriptionLayout, LinearLayout topLine, TextView companyInfoText,
            TextView firebaseTokenText, TextView privacyPolicyText, TextView subscriptionOptionText,
            ImageView uiFAQIv, TextView faqTipsTitle, ImageView uiInviteFriendsIv,
            ConstraintLayout moreTopBarCl, ImageView uiQrGeneratorIv, ImageView uiQRQuickSettingIv,
            LinearLayout scrollViewPaddingHelper) {
        super(bindingComponent, root, localFieldCount);
        this.companyInfoLayout = companyInfoCl;
        this.faqTipsLayout = faqTipsLayout;
        this.invitedLayout = invitedLayout;
        // quickSettingLayout and generatorLayout come from the qrQuickSettingLayout and
        // qrGeneratorLayout parameters, which MoreBinding fills from slots 8 and 10.
        this.quickSettingLayout = qrQuickSettingLayout;
        this.generatorLayout = qrGeneratorLayout;
        this.privacyPolicyLayout = privacyPolicyLayout;
        this.subscriptionLayout = subscriptionLayout;
        this.subscriptionOptionText = subscriptionOptionText;
        this.faqTipsTitleText = faqTipsTitle;
    }
}
