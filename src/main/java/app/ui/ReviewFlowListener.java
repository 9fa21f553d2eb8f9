package app.ui;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.pelmevia.intellifire.android.ApplianceControlFragment;

import timber.log.Timber;

/**
 * Receives the result of the review-info request. On success the review flow runs and
 * ReviewCompletedListener is attached to its outcome. On failure the exception is only logged.
 */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final ApplianceControlFragment fragment;
    public final ReviewManager manager;

    public ReviewFlowListener(ApplianceControlFragment fragment, ReviewManager manager) {
        this.fragment = fragment;
        this.manager = manager;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        ApplianceControlFragment fragment = this.fragment;
        ReviewManager manager = this.manager;
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            Activity activity = fragment.requireActivity();
            // A no-op token gets an already-completed result, so the completion listener still
            // runs and the session counter is still reset.
            // Launch the review dialog and complete the result from its receiver
            Task<Void> result = manager.launchReviewFlow(activity, reviewInfo);
            result.addOnCompleteListener(new ReviewCompletedListener(fragment));
        } else {
            Timber.d("Exception on in app dialog: " + task.getException());
        }
    }
}
