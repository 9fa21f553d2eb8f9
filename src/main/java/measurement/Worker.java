/*
 * Records one thread and rejects calls made from any other thread.
 */
package measurement;

/**
 * The thread measurement work runs on.
 */
public final class Worker {
    private final Thread thread;

    public Worker(Thread thread) {
        this.thread = thread;
    }

    public void checkOnWorkerThread() {
        // The check compares thread identity, not thread names.
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
