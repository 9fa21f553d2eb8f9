/*
 * Holds one location-picker row; no binding is kept, and the adapter uses itemView directly as a
 * TextView.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LocationPickerViewHolder extends RecyclerView.ViewHolder {
    public static final int stable = 0;

    public LocationPickerViewHolder(View view) {
        super(view);
    }
}
