package app.ui;

import android.content.SharedPreferences;

import com.pelmevia.intellifire.android.ApplianceControlFragment;

import app.logging.AppLogger;
import app.tasks.AsyncResult;
import app.tasks.CompletionListener;

public final class ReviewCompletedListener implements CompletionListener {
    public final ApplianceControlFragment fragment;

    public ReviewCompletedListener(ApplianceControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(AsyncResult task) {
        // The task's outcome is not checked, so a successful or failed review both reset the
        // counter to zero.
        ApplianceControlFragment fragment = this.fragment;
        // Reset the session counter once the review flow has finished
        ((SharedPreferences) fragment.getViewModel().getRepository().preferences.sharedPreferences.getValue())
                .edit().putInt("sessions_key", 0).apply();
        AppLogger.log("Review flow completed");
    }
}
