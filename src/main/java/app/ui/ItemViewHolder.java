package app.ui;

import android.view.View;

import app.recycler.BaseViewHolder;

/**
 * Adds nothing to BaseViewHolder beyond holding the item view.
 */
public final class ItemViewHolder extends BaseViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
