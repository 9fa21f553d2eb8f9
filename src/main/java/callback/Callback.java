package callback;

/**
 * Callback with nothing to implement; a shared instance stands for "no callback".
 */
public interface Callback {
}
