/*
 * Moves an onboarding activity through its three pages by raising the page index it keeps in the
 * activity on each click. Index 1 swaps the first image for the second and sets the page-2 title,
 * index 2 swaps the second for the third with the page-3 title, and any other index returns
 * RESULT_OK with the group and finishes the activity.
 */
package app.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.qrcode.R;

import com.zenlaTia.onboarding.OnboardingActivity;

public final class OnboardingNextListener implements View.OnClickListener {
    public final OnboardingActivity activity;


    public OnboardingNextListener(final OnboardingActivity onboardingActivity) {
        this.activity = onboardingActivity;
    }

    @Override
    public final void onClick(final View view) {
        // The index is raised before the check, so starting from 0 the first click shows page 2,
        // the second page 3 and the third finishes.
        final int pageIndex = activity.pageIndex + 1;
        activity.pageIndex = pageIndex;
        if (pageIndex == 1) {
            activity.mOnboardingImageView1.setVisibility(View.GONE);
            activity.mOnboardingImageView2.setVisibility(View.VISIBLE);
            activity.mOnboardingTitle.setText(activity.getResources().getString(R.string.onboard_page_2));
        }
        else if (pageIndex != 2) {
            final Intent result = new Intent();
            result.putExtra("onboardingGroup", activity.onboardingGroup);
            // The caller gets the group in the "onboardingGroup" extra.
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        }
        else {
            // Hides image view 2 and shows image view 3.
            activity.mOnboardingImageView2.setVisibility(View.GONE);
            activity.mOnboardingImageView3.setVisibility(View.VISIBLE);
            activity.mOnboardingTitle.setText(activity.getResources().getString(R.string.onboard_page_3));
        }
    }
}
