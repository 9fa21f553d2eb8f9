/*
 * Abstract drawable that forwards drawing to a wrapped drawable through DrawableWrapper;
 * subclasses must implement the progress and size setters.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

public abstract class ArrowDrawable extends DrawableWrapper {
    public static final int DEFAULT_MODE = 0;

    public ArrowDrawable(Drawable drawable) {
        super(drawable);
    }

    public abstract void setProgress(float progress);

    public abstract void setSize(float width, float height);
}
