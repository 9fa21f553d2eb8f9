package action;

/**
 * Work held back until it is committed.
 */
public interface PendingAction {
    void commitPending();
}
