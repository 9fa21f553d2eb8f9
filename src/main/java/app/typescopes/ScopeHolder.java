package app.typescopes;

/**
 * Holds the member scope computed for one type refiner; release drops it.
 */
public interface ScopeHolder {
    void release();
}
