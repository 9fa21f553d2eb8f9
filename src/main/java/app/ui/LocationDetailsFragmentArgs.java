/*
 * Reads the required location ID from a navigation Bundle and holds it in a map that the getter,
 * equals, hashCode and toString all consult. The no-argument constructor leaves the map empty, so
 * getLocationId returns null unless fromBundle has filled it.
 */
package app.ui;

import android.os.Bundle;

import java.util.HashMap;

public final class LocationDetailsFragmentArgs {
    /**
     * Public and mutable; only the location_id key is read.
     */
    public final HashMap values;

    public LocationDetailsFragmentArgs() {
        this.values = new HashMap();
    }

    public final String getLocationId() {
        return (String) this.values.get("location_id");
    }

    public static LocationDetailsFragmentArgs fromBundle(Bundle bundle) {
        LocationDetailsFragmentArgs locationDetailsFragmentArgs = new LocationDetailsFragmentArgs();
        // The class loader is set before reading so that the Bundle unparcels with this class's
        // loader.
        bundle.setClassLoader(LocationDetailsFragmentArgs.class.getClassLoader());
        // A missing key and a present but null value both throw IllegalArgumentException, each
        // with its own message, so a returned instance always has a non-null ID.
        if (bundle.containsKey("location_id")) {
            String string = bundle.getString("location_id");
            if (string != null) {
                locationDetailsFragmentArgs.values.put("location_id", string);
                return locationDetailsFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"location_id\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"location_id\" is missing and does not have an android:defaultValue");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LocationDetailsFragmentArgs.class != obj.getClass()) {
            return false;
        }
        LocationDetailsFragmentArgs locationDetailsFragmentArgs = (LocationDetailsFragmentArgs) obj;
        if (this.values.containsKey("location_id") != locationDetailsFragmentArgs.values.containsKey("location_id")) {
            return false;
        }
        // IDs compare by value, and null equals only null; presence was already checked just
        // above.
        if (getLocationId() != null) {
            if (!getLocationId().equals(locationDetailsFragmentArgs.getLocationId())) {
                return false;
            }
            return true;
        } else if (locationDetailsFragmentArgs.getLocationId() != null) {
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // For an ID "abc" the result is 31 plus the String hash of "abc"; with no ID it is 31.
        return 31 + (getLocationId() != null ? getLocationId().hashCode() : 0);
    }

    public final String toString() {
        return "LocationDetailsFragmentArgs{locationId=" + getLocationId() + "}";
    }
}
