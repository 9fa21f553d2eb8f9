/*
 * Reads, holds and compares the one required navigation argument of the wizard failure screen, the
 * error string. fromBundle checks the bundle and copies the value into a map, the getter reads it
 * back, and equals, hashCode and toString use only that value.
 */
package app.ui;

import android.os.Bundle;

import java.util.HashMap;

public final class WizardFailureArgs {
    public final HashMap arguments = new HashMap();

    public static WizardFailureArgs fromBundle(Bundle bundle) {
        WizardFailureArgs wizardFailureArgs = new WizardFailureArgs();
        // The class loader is set before reading so the bundle can unpack its contents with this
        // app's classes.
        bundle.setClassLoader(WizardFailureArgs.class.getClassLoader());
        // A missing key and a key mapped to null fail with different messages, so every returned
        // instance holds a non-null error.
        if (!bundle.containsKey("error")) {
            throw new IllegalArgumentException("Required argument \"error\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("error");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"error\" is marked as non-null but was passed a null value.");
        }
        wizardFailureArgs.arguments.put("error", string);
        return wizardFailureArgs;
    }

    public final String getError() {
        return (String) this.arguments.get("error");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WizardFailureArgs wizardFailureArgs = (WizardFailureArgs) obj;
        if (this.arguments.containsKey("error") != wizardFailureArgs.arguments.containsKey("error")) {
            return false;
        }
        return getError() == null ? wizardFailureArgs.getError() == null : getError().equals(wizardFailureArgs.getError());
    }

    @Override
    public final int hashCode() {
        // For the error "x" this gives 31 + 120 = 151, and a null error gives 31, so equal errors
        // give equal hashes.
        return 31 + (getError() != null ? getError().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "WizardFailureFragmentArgs{error=" + getError() + "}";
    }
}
