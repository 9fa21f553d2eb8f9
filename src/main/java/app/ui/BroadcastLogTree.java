package app.ui;

import app.logging.AppLogger;
import app.logging.LogTree;

/**
 * In mode 1 each call is passed to every tree in AppLogger.trees. Any other mode writes through
 * this tree's own log method.
 */
public final class BroadcastLogTree extends LogTree {

    // Mode 1 forwards every call to all registered trees.
    public final int mode;

    /**
     * The mode is fixed at construction. Only 1 is treated specially; every other value takes the
     * default branch.
     */
    public BroadcastLogTree(int mode) {
        this.mode = mode;
    }

    @Override
    public void debug(String message, Object... args) {
        switch (mode) {
            case 1:
                for (LogTree other : AppLogger.trees) {
                    other.debug(message, args);
                }
                break;
            default:
                log(null, message, args);
        }
    }

    @Override
    public void logException(Exception exception) {
        switch (mode) {
            case 1:
                for (LogTree other : AppLogger.trees) {
                    other.logException(exception);
                }
                break;
            default:
                // The exception is logged with a null message and no format arguments.
                log(exception, null);
        }
    }

    @Override
    public void error(Throwable throwable, String message, Object... args) {
        switch (mode) {
            case 1:
                for (LogTree other : AppLogger.trees) {
                    other.error(throwable, message, args);
                }
                break;
            default:
                log(throwable, message, args);
        }
    }

    @Override
    public void info(String message, Object... args) {
        switch (mode) {
            case 1:
                for (LogTree other : AppLogger.trees) {
                    other.info(message, args);
                }
                break;
            default:
                log(null, message, args);
        }
    }

    @Override
    public void warnMultipleObservers(Object... objects) {
        switch (mode) {
            case 1:
                for (LogTree other : AppLogger.trees) {
                    other.warnMultipleObservers(objects);
                }
                break;
            default:
                // The fixed warning text is the message, and the observers are passed as its
                // format arguments.
                log(null, "Multiple observers registered but only one will be notified of changes.", objects);
        }
    }
}
