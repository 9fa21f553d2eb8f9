package store;

/**
 * Produces the writable database of the event store.
 */
public interface Producer {
    Object produce();
}
