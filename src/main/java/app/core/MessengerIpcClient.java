/*
 * Hands IPC requests to a RequestQueue from one process-wide client, and replaces the queue when
 * it refuses a request. The client holds a single-threaded scheduled executor and the application
 * context, both created once by getInstance. sendRequest returns the request's pending Task.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.tasks.Task;

/**
 * Client that queues IPC requests.
 */
public final class MessengerIpcClient {
    /**
     * Single worker thread; the unconfigurable wrapper stops callers from casting it back to
     * reconfigure the pool.
     */
    public final ScheduledExecutorService scheduledExecutor;
    public final Context appContext;

    public RequestQueue requestHandler = new RequestQueue(this);
    public int nextMessageId = 1;
    public static MessengerIpcClient INSTANCE;

    public MessengerIpcClient(Context context, ScheduledExecutorService scheduledExecutor) {
        this.scheduledExecutor = scheduledExecutor;
        // Keeps the application context rather than the one passed in, so a passed Activity is not
        // retained.
        this.appContext = context.getApplicationContext();
    }

    public static synchronized MessengerIpcClient getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new MessengerIpcClient(context, Executors.unconfigurableScheduledExecutorService(
                    Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient"))));
        }
        return INSTANCE;
    }

    /**
     * Queues the provided request and returns its pending result.
     */
    public final synchronized Task sendRequest(MessengerRequest request) {
        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
            String valueOf = String.valueOf(request);
            Log.d("MessengerIpcClient", new StringBuilder(valueOf.length() + 9).append("Queueing ").append(valueOf).toString());
        }
        // A queue that refuses the request is replaced by a new one.
        if (!requestHandler.enqueue(request)) {
            requestHandler =
                    new RequestQueue(this);
            requestHandler.enqueue(request);
        }
        // The Task comes from the request itself, so it is the same object whichever queue
        // accepted the request.
        return request.completion.result;
    }

}
