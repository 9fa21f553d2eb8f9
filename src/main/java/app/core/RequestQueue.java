package app.core;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Requests of one client waiting for the service connection, in order. Once closed, the queue
 * refuses new requests and the client starts a new one.
 */
public final class RequestQueue {
    public final MessengerIpcClient client;
    public final Queue<MessengerRequest> pending = new ArrayDeque<>();
    public boolean closed;

    public RequestQueue(MessengerIpcClient client) {
        this.client = client;
    }

    public synchronized boolean enqueue(MessengerRequest request) {
        if (closed) {
            return false;
        }
        pending.add(request);
        return true;
    }
}
