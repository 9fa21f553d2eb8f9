package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This holder adds nothing to RecyclerView.ViewHolder. Its view type is 0.
 */
public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;

    static {
        VIEW_TYPE = 0;
    }

    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
