/*
 * Wraps the flame progress timer include as a view binding; getRoot hands back the root view given
 * to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of include_flame_progress_timer: the timer's progress bar. */
public final class FlameProgressBinding implements ViewBinding {
    @NonNull
    public final View root;
    public final ProgressBar progressBar;
    public final ProgressBar progressTimer;

    public FlameProgressBinding(@NonNull View root, ProgressBar progressTimer) {
        this.root = root;
        // Both fields point at the same ProgressBar, so either name reaches one view.
        this.progressBar = progressTimer;
        this.progressTimer = progressTimer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
