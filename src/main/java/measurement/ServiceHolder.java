package measurement;

/**
 * Holds the measurement service a wrapper works with.
 */
public final class ServiceHolder {
}
