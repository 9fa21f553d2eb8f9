package measurement;

import android.os.Bundle;

/**
 * Logs measurement events and user properties; origin is who logs them, e.g. "auto".
 */
public interface EventLogger {
    void logEvent(String origin, String name, Bundle params);

    void logTimedEvent(long timestamp, Bundle params, String origin, String name);

    void setUserProperty(String origin, String name, Object value, long timestamp);
}
