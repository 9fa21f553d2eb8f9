package app.ui;

import android.widget.FrameLayout;

import app.layout.SeekBarBinding;
import app.recycler.BaseViewHolder;

/**
 * Keeps the binding so rows can reach child views. The binding's root FrameLayout becomes the item
 * view.
 */
public final class LocationViewHolder extends BaseViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;
    public final SeekBarBinding binding;

    public LocationViewHolder(SeekBarBinding binding) {
        super((FrameLayout) binding.root);
        this.binding = binding;
    }
}
