/*
 * Gives session code access to its host's components. Each accessor reads the host field on every
 * call, so a component reassigned later is the one returned.
 */
package measurement;

import com.google.android.gms.common.util.DefaultClock;

/**
 * Starts measurement sessions; works with the components of its host.
 */
public final class SessionTracker {
    public final MeasurementHost host;

    public SessionTracker(MeasurementHost host) {
        this.host = host;
    }

    /**
     * Throws IllegalStateException when called from any thread other than the worker's.
     */
    public void checkOnWorkerThread() {
        host.worker.checkOnWorkerThread();
    }

    /**
     * Checks only that the preferences exist; the other components are not checked.
     */
    public void checkInitialized() {
        MeasurementHost.requirePreferences(host.preferences);
    }

    public MeasurementPreferences preferences() {
        return host.preferences;
    }

    public DefaultClock clock() {
        return host.clock;
    }

    public Logger logger() {
        return host.logger;
    }

    public EventLogger events() {
        return host.eventLogger;
    }

    public Flags config() {
        return host.config;
    }
}
