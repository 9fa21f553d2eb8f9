/*
 * Navigation action to the location details destination. It carries one required String argument,
 * location_id, which the constructor stores and getArguments copies into a fresh Bundle.
 */
package app.ui;

import android.os.Bundle;

import com.pelmevia.intellifire.android.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class LocationDetailsDirections implements NavDirections {
    public final HashMap arguments = new HashMap<>();

    public LocationDetailsDirections(String locationId) {
        // A null id is refused up front, so after construction the map always holds a non-null id.
        if (locationId == null) {
            throw new IllegalArgumentException("Argument \"location_id\" is marked as non-null but was passed a null value.");
        }
        arguments.put("location_id", locationId);
    }

    @Override
    public final int getActionId() {
        return R.id.action_location_details;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on each call, so a caller can change it without affecting this
        // object.
        Bundle bundle = new Bundle();
        HashMap arguments = this.arguments;
        if (arguments.containsKey("location_id")) {
            bundle.putString("location_id", (String) arguments.get("location_id"));
        }
        return bundle;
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
            if (LocationDetailsDirections.class == otherClass) {
                LocationDetailsDirections that = (LocationDetailsDirections) other;
                // The action id is the same for every instance, so equality compares only the
                // location id.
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
        // Mixes the action id into the hash; with a null id the result is (0 + 31) * 31 = 961 plus
        // the action id.
        return ((getLocationId() != null ? getLocationId().hashCode() : 0) + 31) * 31 + R.id.action_location_details;
    }

    @Override
    public final String toString() {
        return "ActionLocationDetails(actionId=2131230783){locationId=" + getLocationId() + "}";
    }
}
