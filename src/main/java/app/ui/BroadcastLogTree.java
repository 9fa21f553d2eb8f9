/*
 * Routes Timber debug, info and error calls, plus one fixed warning, either to every planted
 * Timber tree or through Timber's own formatting into Android's Log, as chosen by the mode fixed
 * at construction. On the default path Timber's base methods format the message and call log,
 * which prints it; on the forwarding path each receiving tree does its own formatting and output.
 */
package app.ui;

import android.util.Log;
import timber.log.Timber;

/**
 * In mode 1 each call is passed to every tree in Timber.forest. Any other mode writes through
 * this tree's own log method.
 */
public final class BroadcastLogTree extends Timber.Tree {

    // Mode 1 forwards every call to all registered trees.
    public final int mode;

    /**
     * Any value other than 1 selects the default path; the value is not checked.
     */
    public BroadcastLogTree(int mode) {
        this.mode = mode;
    }

    @Override
    public void d(String message, Object... args) {
        switch (mode) {
            case 1:
                // Message and args are passed on unformatted, so each receiving tree applies its
                // own formatting and filtering.
                for (Timber.Tree other : Timber.forest()) {
                    other.d(message, args);
                }
                break;
            default:
                super.d(message, args);
        }
    }

    @Override
    public void e(Throwable exception) {
        switch (mode) {
            case 1:
                for (Timber.Tree other : Timber.forest()) {
                    other.e(exception);
                }
                break;
            default:
                super.e(exception);
        }
    }

    @Override
    public void e(Throwable throwable, String message, Object... args) {
        switch (mode) {
            case 1:
                for (Timber.Tree other : Timber.forest()) {
                    other.e(throwable, message, args);
                }
                break;
            default:
                super.e(throwable, message, args);
        }
    }

    @Override
    public void i(String message, Object... args) {
        switch (mode) {
            case 1:
                for (Timber.Tree other : Timber.forest()) {
                    other.i(message, args);
                }
                break;
            default:
                super.i(message, args);
        }
    }

    /**
     * This is a new method rather than an override, so Timber's static calls never reach it; it
     * runs only when called on a BroadcastLogTree directly.
     */
    public void warnMultipleObservers(Object... objects) {
        switch (mode) {
            case 1:
                for (Timber.Tree other : Timber.forest()) {
                    other.w("Multiple observers registered but only one will be notified of changes.", objects);
                }
                break;
            default:
                w("Multiple observers registered but only one will be notified of changes.", objects);
        }
    }

    /**
     * End of the default path: Timber's base methods build the text and call this, and it prints
     * at the given priority, using the tag "IntelliFire" when no tag was set.
     */
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        Log.println(priority, tag != null ? tag : "IntelliFire", message);
    }
}
