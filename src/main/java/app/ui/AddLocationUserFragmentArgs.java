/*
 * Reads a required location id string from a navigation argument Bundle into a map, and bases
 * equality, hashing and the readable string form on that one value. fromBundle fills the map, and
 * getLocationId, equals, hashCode and toString all read the single location_id entry.
 */
package app.ui;

import android.os.Bundle;

import java.util.HashMap;

public final class AddLocationUserFragmentArgs {
    public final HashMap arguments = new HashMap<>();

    public static AddLocationUserFragmentArgs fromBundle(Bundle bundle) {
        AddLocationUserFragmentArgs addLocationUserFragmentArgs = new AddLocationUserFragmentArgs();
        // Sets the class loader before any read so the Bundle can unparcel its contents with this
        // app's classes.
        bundle.setClassLoader(AddLocationUserFragmentArgs.class.getClassLoader());
        // A missing key and a key holding null both throw IllegalArgumentException, so an instance
        // returned by fromBundle always holds a non-null location_id.
        if (bundle.containsKey("location_id")) {
            String string = bundle.getString("location_id");
            if (string != null) {
                addLocationUserFragmentArgs.arguments.put("location_id", string);
            } else {
                throw new IllegalArgumentException("Argument \"location_id\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"location_id\" is missing and does not have an android:defaultValue");
        }
        return addLocationUserFragmentArgs;
    }

    public final String getLocationId() {
        return (String) this.arguments.get("location_id");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AddLocationUserFragmentArgs addLocationUserFragmentArgs = (AddLocationUserFragmentArgs) obj;
        // Key presence is compared first, so an instance with no entry differs from one that maps
        // location_id to null, even though both return null from getLocationId.
        if (this.arguments.containsKey("location_id") != addLocationUserFragmentArgs.arguments.containsKey("location_id")) {
            return false;
        }
        if (getLocationId() == null ? addLocationUserFragmentArgs.getLocationId() != null : !getLocationId().equals(addLocationUserFragmentArgs.getLocationId())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null id hashes to 31; otherwise the result is 31 plus the string's hash, and int
        // overflow wraps around.
        return 31 + (getLocationId() != null ? getLocationId().hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AddLocationUserFragmentArgs{locationId=");
        sb.append(getLocationId());
        sb.append("}");
        return sb.toString();
    }
}
