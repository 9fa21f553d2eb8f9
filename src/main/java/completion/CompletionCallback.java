package completion;

/**
 * Marks a callback told when its work completes; the implementer adds what it needs.
 */
public interface CompletionCallback {
}
