// Stand-in for Play Core's com.google.android.play.core.review.ReviewManagerFactory (not served here).
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
