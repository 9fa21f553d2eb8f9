package status;

/**
 * Told when the status at a position changes.
 */
public interface StatusListener {
    void onFetchChanged(int position);
}
