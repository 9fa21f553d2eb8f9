package transport;

/**
 * A transport events are uploaded through: its backend, priority and extras.
 */
public final class TransportEntry {
    public final String backendName;
    public final int priority;
    public final byte[] extras;

    public TransportEntry(String backendName, int priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }
}
