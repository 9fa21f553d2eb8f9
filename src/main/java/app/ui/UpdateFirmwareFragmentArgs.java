/*
 * Reads the required appliance serial number from a navigation Bundle into a map that the getter,
 * equals, hashCode and toString consult. A newly constructed instance has an empty map, so
 * getApplianceSerialNumber returns null unless fromBundle has filled it.
 */
package app.ui;

import android.os.Bundle;

import java.util.HashMap;

public final class UpdateFirmwareFragmentArgs {
    /**
     * Public and mutable; only the appliance_serial_number key is read.
     */
    public final HashMap values;

    public UpdateFirmwareFragmentArgs() {
        this.values = new HashMap();
    }

    public final String getApplianceSerialNumber() {
        return (String) this.values.get("appliance_serial_number");
    }

    public static UpdateFirmwareFragmentArgs fromBundle(Bundle bundle) {
        UpdateFirmwareFragmentArgs updateFirmwareFragmentArgs = new UpdateFirmwareFragmentArgs();
        // Setting the class loader first lets the Bundle unparcel its contents with this class's
        // loader.
        bundle.setClassLoader(UpdateFirmwareFragmentArgs.class.getClassLoader());
        // Absence and a null value are rejected separately. A missing key gives the
        // missing-argument message, and a null string gives the non-null message, so a returned
        // instance always holds a serial.
        if (bundle.containsKey("appliance_serial_number")) {
            String string = bundle.getString("appliance_serial_number");
            if (string != null) {
                updateFirmwareFragmentArgs.values.put("appliance_serial_number", string);
                return updateFirmwareFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"appliance_serial_number\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"appliance_serial_number\" is missing and does not have an android:defaultValue");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || UpdateFirmwareFragmentArgs.class != obj.getClass()) {
            return false;
        }
        UpdateFirmwareFragmentArgs updateFirmwareFragmentArgs = (UpdateFirmwareFragmentArgs) obj;
        if (this.values.containsKey("appliance_serial_number") != updateFirmwareFragmentArgs.values.containsKey("appliance_serial_number")) {
            return false;
        }
        // Serial numbers compare by value, and null equals only null; presence was already checked
        // just above.
        if (getApplianceSerialNumber() != null) {
            if (!getApplianceSerialNumber().equals(updateFirmwareFragmentArgs.getApplianceSerialNumber())) {
                return false;
            }
            return true;
        } else if (updateFirmwareFragmentArgs.getApplianceSerialNumber() != null) {
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // 31 plus the String hash of the serial, or just 31 when there is none, which keeps the
        // hash consistent with equals.
        return 31 + (getApplianceSerialNumber() != null ? getApplianceSerialNumber().hashCode() : 0);
    }

    public final String toString() {
        return "UpdateFirmwareFragmentArgs{applianceSerialNumber=" + getApplianceSerialNumber() + "}";
    }
}
