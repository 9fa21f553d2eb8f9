/*
 * Forwards clicks on a view to a caller-supplied function, passing the Location bound at
 * construction; the clicked View itself is not passed on.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

import com.pelmevia.intellifire.android.data.Location;

/**
 * Both ids pass the bound location to clickCallback.invoke, so the id never changes what a click does.
 */
public final class LocationClickListener implements View.OnClickListener {
    public final int id;
    public final Function1 clickCallback;
    /**
     * Fixed at construction, so every click passes this same instance, and null if it was built
     * with null.
     */
    public final Location location;

    public LocationClickListener(Function1 clickCallback, Location location, int id) {
        this.id = id;
        this.clickCallback = clickCallback;
        this.location = location;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        Location location = this.location;
        Function1 clickCallback = this.clickCallback;
        switch (id) {
            case 0:
                clickCallback.invoke(location);
                return;
            default:
                clickCallback.invoke(location);
                return;
        }
    }
}
