package app.ui;

import app.layouts.ApplianceBinding;
import app.recycler.BaseViewHolder;

/**
 * Keeps the row binding so binding reaches the title and detail views directly.
 */
public final class LocationViewHolder extends BaseViewHolder {
    public final ApplianceBinding binding;

    public LocationViewHolder(ApplianceBinding applianceBinding) {
        super(applianceBinding.getRoot());
        this.binding = applianceBinding;
    }
}
