/*
 * Holds the measurement components as public fields that other code assigns. The static require
 * methods throw if a component passed to them is still null.
 */
package measurement;

import com.google.android.gms.common.util.DefaultClock;

/**
 * Holds the measurement components. Each must be created before use; the require methods check
 * that.
 */
public class MeasurementHost {
    public MeasurementPreferences preferences;
    public Worker worker;
    public EventLogger eventLogger;
    public Logger logger;
    public DefaultClock clock;
    public Flags config;
    public boolean enabled;

    /**
     * Returns the flag as it was last assigned; it starts out false.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public static void requirePreferences(MeasurementPreferences preferences) {
        requireInitialized(preferences);
    }

    public static void requireEventLogger(EventLogger eventLogger) {
        requireInitialized(eventLogger);
    }

    /**
     * Every require method lands here. A null component throws IllegalStateException; any other
     * value passes.
     */
    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
