/*
 * Immutable holder for one error message text, which may be null.
 */
package app.core;

public final class ErrorMessage {

    public final String message;

    public ErrorMessage(String message) {
        this.message = message;
    }
}
