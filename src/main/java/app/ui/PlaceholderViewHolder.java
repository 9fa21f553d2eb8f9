package app.ui;

import android.view.View;

import app.list.ListViewHolder;

/**
 * This holder adds nothing to ListViewHolder. Its view type is 0.
 */
public final class PlaceholderViewHolder extends ListViewHolder {
    public static final int VIEW_TYPE;

    static {
        VIEW_TYPE = 0;
    }

    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
