package app.ui;

import app.callbacks.StateCallback;

/**
 * Pairs an enabled flag with its fragment. Both are fixed at construction.
 */
public final class PairedStateHolder implements StateCallback {
    public final boolean enabled;
    public final TemperatureControlFragment owner;

    public PairedStateHolder(boolean enabled, TemperatureControlFragment temperatureControlFragment) {
        this.enabled = enabled;
        this.owner = temperatureControlFragment;
    }
}
