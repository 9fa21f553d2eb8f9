package scheduling;

import store.EventStore;

/**
 * Schedules again every transport that still has stored events.
 */
public final class Rescheduler {
    public final EventStore store;
    public final WorkScheduler scheduler;

    public Rescheduler(EventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
