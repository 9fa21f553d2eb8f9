/*
 * Parses and holds the single required location_id argument of the manage-users screen. The id is
 * read back through getLocationId and used by equals, hashCode and toString.
 */
package app.ui;

import android.os.Bundle;

import java.util.HashMap;

public final class ManageLocationUsersFragmentArgs {
    public final HashMap arguments = new HashMap<>();

    public static ManageLocationUsersFragmentArgs fromBundle(Bundle bundle) {
        ManageLocationUsersFragmentArgs args = new ManageLocationUsersFragmentArgs();
        // Sets the Bundle's class loader before reading, so unparcelling uses the app's classes.
        bundle.setClassLoader(ManageLocationUsersFragmentArgs.class.getClassLoader());
        // A missing key and a key holding null both throw IllegalArgumentException, so a returned
        // instance always has a non-null id.
        if (!bundle.containsKey("location_id")) {
            throw new IllegalArgumentException("Required argument \"location_id\" is missing and does not have an android:defaultValue");
        }
        String locationId = bundle.getString("location_id");
        if (locationId == null) {
            throw new IllegalArgumentException("Argument \"location_id\" is marked as non-null but was passed a null value.");
        }
        args.arguments.put("location_id", locationId);
        return args;
    }

    public final String getLocationId() {
        return (String) arguments.get("location_id");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class otherClass = other.getClass();
            if (ManageLocationUsersFragmentArgs.class == otherClass) {
                ManageLocationUsersFragmentArgs that = (ManageLocationUsersFragmentArgs) other;
                // Equal when both maps agree on whether location_id is present and the ids are
                // equal or both null.
                if (arguments.containsKey("location_id") != that.arguments.containsKey("location_id")) {
                    return false;
                }
                if (getLocationId() != null ? !getLocationId().equals(that.getLocationId()) : that.getLocationId() != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null id hashes to 31; any other id gives 31 plus the String hash, which wraps on
        // overflow.
        return 31 + (getLocationId() != null ? getLocationId().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ManageLocationUsersFragmentArgs{locationId=" + getLocationId() + "}";
    }
}
