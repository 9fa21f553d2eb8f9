package app.ui;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SeekBarBinding;

/**
 * Keeps the binding so rows can reach child views. The binding's root FrameLayout becomes the item
 * view.
 */
public final class LocationViewHolder2 extends RecyclerView.ViewHolder {
    public final SeekBarBinding binding;

    public LocationViewHolder2(SeekBarBinding binding) {
        super((FrameLayout) binding.root);
        this.binding = binding;
    }
}
