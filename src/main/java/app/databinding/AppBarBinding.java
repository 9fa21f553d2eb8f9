package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding shared by the toolbar include (toolbar_main), the flame height progress include
 * (flame_height_progress) and the privacy policy screen (activity_privacy_policy). Each
 * constructor fills the fields of its layout; the others stay null.
 */
public final class AppBarBinding implements ViewBinding {
    @NonNull
    public final View root;

    // toolbar_main
    public View divider;
    public View infoButton;
    public View linearLayout;
    public View mainLogoImageView;
    public View primaryToolbarButton;
    public View secondaryToolbarButton;
    public View titleTextView;

    // flame_height_progress
    public View flameProgressBar;
    public View view1;
    public View view2;
    public View view3;
    public View view4;
    public View view5;
    public View view6;

    // activity_privacy_policy
    public View webView;
    public View progressBar;
    public View loadingIndicator;
    public View secondaryProgressBar;
    public View errorText;
    public View button;
    public View cancelButton;

    public AppBarBinding(@NonNull AppBarLayout root, View divider, View infoButton, View linearLayout,
            View mainLogoImageView, View primaryToolbarButton, View secondaryToolbarButton, View titleTextView) {
        this.root = root;
        this.divider = divider;
        this.infoButton = infoButton;
        this.linearLayout = linearLayout;
        this.mainLogoImageView = mainLogoImageView;
        this.primaryToolbarButton = primaryToolbarButton;
        this.secondaryToolbarButton = secondaryToolbarButton;
        this.titleTextView = titleTextView;
    }

    public AppBarBinding(@NonNull ConstraintLayout root, View flameProgressBar, View view1, View view2,
            View view3, View view4, View view5, View view6) {
        this.root = root;
        this.flameProgressBar = flameProgressBar;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
    }

    /** activity_privacy_policy: the loading indicator is also read as secondaryProgressBar. */
    public AppBarBinding(@NonNull View root, View webView, View progressBar, View loadingIndicator,
            View errorText, View button, View cancelButton) {
        this.root = root;
        this.webView = webView;
        this.progressBar = progressBar;
        this.loadingIndicator = loadingIndicator;
        this.secondaryProgressBar = loadingIndicator;
        this.errorText = errorText;
        this.button = button;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
