package measurement;

/**
 * Stored measurement values: the cached install referrer with the time it was stored, the first
 * referrer, the last activity time and whether a new session is pending.
 */
public final class MeasurementPreferences {
    // Thirty minutes without activity end a session.
    private static final long SESSION_TIMEOUT = 1800000L;

    public final Value<Long> referrerTime = new Value<>(0L);
    public final Value<String> referrer = new Value<>(null);
    public final Value<String> firstReferrer = new Value<>(null);
    public final Value<Long> lastActivity = new Value<>(0L);
    public final Value<Boolean> sessionPending = new Value<>(Boolean.FALSE);

    public boolean isSessionTimedOut(long timestamp) {
        return timestamp - lastActivity.get() > SESSION_TIMEOUT;
    }

    public static final class Value<T> {
        private T value;

        Value(T value) {
            this.value = value;
        }

        public synchronized T get() {
            return value;
        }

        public synchronized void set(T value) {
            this.value = value;
        }
    }
}
