package measurement;

/**
 * Measurement flags and the configuration that reads them. With no configured value, a flag reads
 * as its default.
 */
public class Flags {
    public static final Flag<Boolean> aibFlag = new Flag<>(Boolean.FALSE);
    public static final Flag<Boolean> sessionReferrerFlag = new Flag<>(Boolean.FALSE);
    // One hour.
    public static final Flag<Long> referrerCacheTimeout = new Flag<>(3600000L);

    public boolean getBoolean(String appId, Flag<Boolean> flag) {
        return flag.defaultValue;
    }

    public long getLong(String appId, Flag<Long> flag) {
        return flag.defaultValue;
    }

    public static final class Flag<T> {
        public final T defaultValue;

        Flag(T defaultValue) {
            this.defaultValue = defaultValue;
        }
    }
}
