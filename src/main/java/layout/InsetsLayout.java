package layout;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

/**
 * CoordinatorLayout that keeps the last window insets given to it and whether it then draws the
 * status bar background.
 */
public class InsetsLayout extends CoordinatorLayout {
    public WindowInsetsCompat lastInsets;
    public boolean drawStatusBarBackground;

    public InsetsLayout(Context context) {
        super(context);
    }
}
