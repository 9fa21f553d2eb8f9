package pool;

/**
 * An item handed out by a pool and given back to it for reuse.
 */
public final class PoolItem {
}
