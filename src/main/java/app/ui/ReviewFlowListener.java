package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.pelmevia.intellifire.android.ApplianceControlFragment;

import app.layout.SeekBarBinding;
import app.logging.AppLogger;
import app.review.ReviewResultReceiver;
import app.review.ReviewToken;
import app.review.ReviewTokenData;
import app.support.TaskUtils;
import app.tasks.AsyncResult;
import app.tasks.CompletionListener;
import app.tasks.PendingResult;
import app.tasks.ResultSource;

/**
 * Receives the result of the review-info request. On success the review flow runs and
 * ReviewCompletedListener is attached to its outcome. On failure the exception is only logged.
 */
public final class ReviewFlowListener implements CompletionListener {
    public final ApplianceControlFragment fragment;
    public final SeekBarBinding manager;

    public ReviewFlowListener(ApplianceControlFragment fragment, SeekBarBinding manager) {
        this.fragment = fragment;
        this.manager = manager;
    }

    @Override
    public final void onComplete(AsyncResult task) {
        ApplianceControlFragment fragment = this.fragment;
        SeekBarBinding manager = this.manager;
        if (task.isSuccessful()) {
            ReviewToken reviewInfo = (ReviewToken) task.getResult();
            Activity activity = fragment.requireActivity();
            ReviewTokenData reviewData = (ReviewTokenData) reviewInfo;
            PendingResult result;
            // A no-op token gets an already-completed result, so the completion listener still
            // runs and the session counter is still reset.
            if (reviewData.isNoOp) {
                result = TaskUtils.forResult(null);
            } else {
                // Launch the review dialog and complete the result from its receiver
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewData.confirmationIntent);
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                ResultSource source = new ResultSource();
                // The receiver gets the source, whose result is the one awaited below; its
                // callbacks go through manager.handler.
                intent.putExtra("result_receiver", new ReviewResultReceiver((Handler) manager.handler, source));
                activity.startActivity(intent);
                result = source.result;
            }
            result.addCompletionListener(new ReviewCompletedListener(fragment));
        } else {
            AppLogger.log("Exception on in app dialog: " + task.getException());
        }
    }
}
