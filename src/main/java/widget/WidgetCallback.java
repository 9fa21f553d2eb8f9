package widget;

/**
 * Told when fetching the content at a position failed.
 */
public interface WidgetCallback {
    void onFetchFailed(int position);
}
