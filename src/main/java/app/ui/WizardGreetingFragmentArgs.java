/*
 * Reads an optional location id from a navigation argument Bundle into a map, with equality,
 * hashing and toString based on that one value. A missing key and a key holding null are both
 * stored as null, so fromBundle raises no error over the argument's content.
 */
package app.ui;

import android.os.Bundle;

import java.util.HashMap;

public final class WizardGreetingFragmentArgs {
    public final HashMap arguments = new HashMap<>();

    public static WizardGreetingFragmentArgs fromBundle(Bundle bundle) {
        WizardGreetingFragmentArgs wizardGreetingFragmentArgs = new WizardGreetingFragmentArgs();
        bundle.setClassLoader(WizardGreetingFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("location_id")) {
            wizardGreetingFragmentArgs.arguments.put("location_id", bundle.getString("location_id"));
        } else {
            // The key is put even when absent, so every instance from fromBundle contains
            // location_id, and the containsKey check in equals only tells them apart from
            // instances filled some other way.
            wizardGreetingFragmentArgs.arguments.put("location_id", null);
        }
        return wizardGreetingFragmentArgs;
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
        WizardGreetingFragmentArgs wizardGreetingFragmentArgs = (WizardGreetingFragmentArgs) obj;
        if (this.arguments.containsKey("location_id") != wizardGreetingFragmentArgs.arguments.containsKey("location_id")) {
            return false;
        }
        if (getLocationId() == null ? wizardGreetingFragmentArgs.getLocationId() != null : !getLocationId().equals(wizardGreetingFragmentArgs.getLocationId())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null id hashes to 31, so an absent argument and a null one hash alike.
        return 31 + (getLocationId() != null ? getLocationId().hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WizardGreetingFragmentArgs{locationId=");
        // A null id is appended as the text null.
        sb.append(getLocationId());
        sb.append("}");
        return sb.toString();
    }
}
