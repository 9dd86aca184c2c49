package app.onboarding;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.qrcode.R;

import com.zenlaTia.onboarding.OnboardingActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Advances onboarding by one page per tap and finishes the activity after the last page.
 */
public final class OnboardingNextListener implements View.OnClickListener {
    public final OnboardingActivity activity;


    public OnboardingNextListener(final OnboardingActivity onboardingActivity) {
        super();
        this.activity = onboardingActivity;
    }

    @Override
    public final void onClick(final View view) {
        final OnboardingActivity activity = this.activity;
        final int default_GROUP = OnboardingActivity.DEFAULT_GROUP;
        // pageIndex is stored before branching, so it keeps the new value even on the finishing
        // tap. After the increment, 1 shows page 2, 2 shows page 3, and any other value ends
        // onboarding.
        final int n = activity.pageIndex + 1;
        activity.pageIndex = n;
        if (n == 1) {
            final ImageView mOnboardingImageView1 = activity.mOnboardingImageView1;
            if (mOnboardingImageView1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mOnboardingImageView1");
                throw null;
            }
            // 8 is View.GONE.
            mOnboardingImageView1.setVisibility(8);
            final ImageView mOnboardingImageView2 = activity.mOnboardingImageView2;
            if (mOnboardingImageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mOnboardingImageView2");
                throw null;
            }
            mOnboardingImageView2.setVisibility(View.VISIBLE);
            final TextView mOnboardingTitle = activity.mOnboardingTitle;
            if (mOnboardingTitle == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mOnboardingTitle");
                throw null;
            }
            mOnboardingTitle.setText((CharSequence)activity.getResources().getString(R.string.onboard_page_2));
        }
        else if (n != 2) {
            final Intent setResult = new Intent();
            setResult.putExtra("onboardingGroup", activity.onboardingGroup);
            // -1 is Activity.RESULT_OK; the caller gets the group in the "onboardingGroup" extra.
            activity.setResult(-1, setResult);
            activity.finish();
        }
        else {
            // Hides image view 2 and shows image view 3; the local names run one number ahead of
            // the fields.
            final ImageView mOnboardingImageView3 = activity.mOnboardingImageView2;
            if (mOnboardingImageView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mOnboardingImageView2");
                throw null;
            }
            mOnboardingImageView3.setVisibility(8);
            final ImageView mOnboardingImageView4 = activity.mOnboardingImageView3;
            if (mOnboardingImageView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mOnboardingImageView3");
                throw null;
            }
            mOnboardingImageView4.setVisibility(View.VISIBLE);
            final TextView mOnboardingTitle2 = activity.mOnboardingTitle;
            if (mOnboardingTitle2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mOnboardingTitle");
                throw null;
            }
            mOnboardingTitle2.setText((CharSequence)activity.getResources().getString(R.string.onboard_page_3));
        }
    }
}
