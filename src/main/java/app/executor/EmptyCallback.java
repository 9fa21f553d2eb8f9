/*
 * Shared single instance of a Callback that adds no members.
 */
package app.executor;

import callback.Callback;

public final class EmptyCallback implements Callback {
    public static final EmptyCallback INSTANCE = new EmptyCallback();
}
