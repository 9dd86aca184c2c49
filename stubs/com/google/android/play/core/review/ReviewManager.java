// Stand-in for Play Core's in-app review (com.google.android.play.core.review.ReviewManager; the review sheet is
// the Play Store's, not reached here). Like Play Core's own fake, the request succeeds and the flow completes
// without showing anything.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return new Task<>(null);
    }
}
