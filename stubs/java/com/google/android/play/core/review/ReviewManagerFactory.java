package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play In-App Review. There is no Play Store here: the request succeeds and the flow completes at once
 * without UI, as Play does when it decides not to show the dialog.
 */
public final class ReviewManagerFactory {
    private ReviewManagerFactory() {}

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override public Task<ReviewInfo> requestReviewFlow() { return Task.forResult(new ReviewInfo()); }

            @Override public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                Log.i("ReviewManager", "review flow launched from " + activity.getClass().getSimpleName());
                return Task.forResult(null);
            }
        };
    }
}
