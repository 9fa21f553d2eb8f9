package app.views;

import android.os.Handler;

/**
 * Runs its work through a handler; pending work is removed from that handler.
 */
public final class ViewHost {
    public final Handler handler;

    public ViewHost(Handler handler) {
        this.handler = handler;
    }
}
