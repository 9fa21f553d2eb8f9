/*
 * RecyclerView holder whose item view is the FrameLayout root of a SeekBarBinding, with the
 * binding kept so the adapter can reach its child views.
 */
package app.ui;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SeekBarBinding;

public final class BrandViewHolder extends RecyclerView.ViewHolder {
    public final SeekBarBinding binding;

    public BrandViewHolder(SeekBarBinding binding) {
        super((FrameLayout) binding.root);
        this.binding = binding;
    }
}
