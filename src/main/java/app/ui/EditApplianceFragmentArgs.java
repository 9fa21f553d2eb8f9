/*
 * Reads the arguments of the appliance-editing screen from a Bundle, which must hold a non-null
 * "serial" string. fromBundle fills the map and throws IllegalArgumentException when the key is
 * missing or its value is null, so an instance it returns holds a serial.
 */
package app.ui;

import android.os.Bundle;

import java.util.HashMap;

public final class EditApplianceFragmentArgs {
    public final HashMap arguments = new HashMap();

    public static EditApplianceFragmentArgs fromBundle(Bundle bundle) {
        EditApplianceFragmentArgs editApplianceFragmentArgs = new EditApplianceFragmentArgs();
        bundle.setClassLoader(EditApplianceFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("serial")) {
            String string = bundle.getString("serial");
            // A present key with a null value fails with a different message than a missing key.
            if (string != null) {
                editApplianceFragmentArgs.arguments.put("serial", string);
                return editApplianceFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"serial\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"serial\" is missing and does not have an android:defaultValue");
    }

    public String getSerial() {
        return (String) this.arguments.get("serial");
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || EditApplianceFragmentArgs.class != obj.getClass()) {
                return false;
            }
            EditApplianceFragmentArgs editApplianceFragmentArgs = (EditApplianceFragmentArgs) obj;
            // Key presence must match before the values are compared null-safely.
            if (this.arguments.containsKey("serial") != editApplianceFragmentArgs.arguments.containsKey("serial")) {
                return false;
            }
            if (getSerial() != null
                    ? !getSerial().equals(editApplianceFragmentArgs.getSerial())
                    : editApplianceFragmentArgs.getSerial() != null) {
                return false;
            }
            return true;
        }
        return true;
    }

    public int hashCode() {
        // A null serial hashes to 31; otherwise the result is 31 plus the string's hash, so the
        // serial "A" (hash 65) gives 96.
        return 31 + (getSerial() != null ? getSerial().hashCode() : 0);
    }

    public String toString() {
        return "EditApplianceFragmentArgs{serial=" + getSerial() + "}";
    }
}
