/*
 * Checked exception created from either a message text or an underlying cause.
 */
package app.core;

public final class MessengerException extends Exception {
    public MessengerException(String message) {
        super(message);
    }

    public MessengerException(Throwable cause) {
        super(cause);
    }
}
