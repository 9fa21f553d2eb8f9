package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_appliance_control: the tab host and the bottom navigation. */
public final class ApplianceControlBinding implements ViewBinding {
    @NonNull
    public final View root;
    public final View applianceControlsHost;
    public final View bottomNavigationView;
    public final int kind;

    public ApplianceControlBinding(@NonNull View root, View applianceControlsHost, View bottomNavigationView,
            int kind, int unused) {
        this.root = root;
        this.applianceControlsHost = applianceControlsHost;
        this.bottomNavigationView = bottomNavigationView;
        this.kind = kind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
