package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the one-view layouts: kind 28 seekbar_flame_height_controls (the seek bar),
 * 27 brand_picker_grid_item (the brand image).
 */
public final class SeekBarBinding implements ViewBinding {
    @NonNull
    public final View root;
    public final int kind;
    public final View second;
    public final View seekBar;

    public SeekBarBinding(@NonNull View root, int kind, View view) {
        this.root = root;
        this.kind = kind;
        this.second = view;
        this.seekBar = view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
