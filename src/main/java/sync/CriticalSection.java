package sync;

/**
 * Work that runs while the store is locked; its result is returned to the caller.
 */
public interface CriticalSection {
    Object execute();
}
