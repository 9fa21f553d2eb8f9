/*
 * Holds one row of the locations list together with its view binding, whose root view becomes the
 * row's itemView.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ApplianceBinding;

public final class LocationViewHolder extends RecyclerView.ViewHolder {
    public final ApplianceBinding binding;

    public LocationViewHolder(ApplianceBinding applianceBinding) {
        super(applianceBinding.getRoot());
        this.binding = applianceBinding;
    }
}
