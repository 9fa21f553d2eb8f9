package app.ui;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelmevia.intellifire.android.ApplianceControlFragment;

import timber.log.Timber;

/**
 * Completion callback for the in-app review flow. onComplete runs whether the task succeeded or
 * failed, and in both cases it writes 0 under sessions_key in the repository's SharedPreferences
 * and logs.
 */
public final class ReviewCompletedListener implements OnCompleteListener<Void> {
    public final ApplianceControlFragment fragment;

    public ReviewCompletedListener(ApplianceControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        // The write below uses apply(), which updates the in-memory preferences at once and saves
        // to disk in the background.
        ApplianceControlFragment fragment = this.fragment;
        // Reset the session counter once the review flow has finished
        ((SharedPreferences) fragment.getViewModel().getRepository().settings.preferences.getValue())
                .edit().putInt("sessions_key", 0).apply();
        Timber.d("Review flow completed");
    }
}
