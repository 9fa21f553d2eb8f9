package scheduling;

import transport.TransportEntry;

/**
 * Schedules the upload of a transport's events; attempt counts the tries so far.
 */
public interface WorkScheduler {
    void schedule(TransportEntry entry, int attempt);
}
