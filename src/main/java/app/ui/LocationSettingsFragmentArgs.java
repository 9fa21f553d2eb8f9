/*
 * Built only through fromBundle, which rejects a missing id, so an instance always holds a
 * non-null location id.
 */
package app.ui;

import android.os.Bundle;

/**
 * Typed view of the location settings screen's arguments: the required location_id.
 */
public final class LocationSettingsFragmentArgs {
    private final String locationId;

    private LocationSettingsFragmentArgs(String locationId) {
        this.locationId = locationId;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    public static LocationSettingsFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before any read so the bundle can unparcel values with the app's
        // classes.
        bundle.setClassLoader(LocationSettingsFragmentArgs.class.getClassLoader());
        String locationId = bundle.getString("location_id");
        if (locationId == null) {
            throw new IllegalArgumentException("Required argument \"location_id\" is missing or null");
        }
        return new LocationSettingsFragmentArgs(locationId);
    }
}
