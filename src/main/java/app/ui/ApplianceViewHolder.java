/*
 * Wraps one appliance item's generated binding as a RecyclerView view holder, using the binding's
 * root, cast to FrameLayout, as the item view.
 */
package app.ui;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ApplianceBinding;

public final class ApplianceViewHolder extends RecyclerView.ViewHolder {
    public final ApplianceBinding binding;

    public ApplianceViewHolder(ApplianceBinding applianceBinding) {
        super((FrameLayout) applianceBinding.root);
        this.binding = applianceBinding;
    }
}
