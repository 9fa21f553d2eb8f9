package app.ui;

import android.widget.FrameLayout;

import databinding.ApplianceBinding;

public final class ApplianceViewHolder extends y0.z0_2 {
    public final ApplianceBinding binding;

    /**
     * The binding root is cast to FrameLayout; any other root type throws ClassCastException.
     */
    public ApplianceViewHolder(ApplianceBinding applianceBinding) {
        super((FrameLayout) applianceBinding.root);
        this.binding = applianceBinding;
    }
}
