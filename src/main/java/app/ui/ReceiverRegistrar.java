package app.ui;

import android.content.IntentFilter;

import app.callbacks.BaseHolder;
import app.callbacks.Callback;
import app.callbacks.Holder;
import connectivity.ConnectivityReceiver;
import app.reachability.ReachabilityMonitor;

/**
 * Both ids run identical steps, so the id never changes what register does.
 */
public final class ReceiverRegistrar extends Callback {
    public final int id;
    public final Holder holder;

    public ReceiverRegistrar(Holder holder, int id) {
        this.id = id;
        this.holder = holder;
    }

    public final void register() {
        int id = this.id;
        BaseHolder holder = this.holder;
        switch (id) {
            case 0:
                {
                    // The order is: stop monitoring, then attach the activity to its reachability
                    // monitor, then register its receiver for the connectivity filter.
                    NetworkAwareActivity networkAwareActivity = (NetworkAwareActivity) holder.target;
                    if (networkAwareActivity != null) {
                        networkAwareActivity.stopMonitoring();
                    }
                    // The target is read again after stopMonitoring instead of being reused. If it
                    // is null at that point, nothing is attached or registered.
                    NetworkAwareActivity networkAwareActivity2 = (NetworkAwareActivity) holder.target;
                    if (networkAwareActivity2 != null) {
                        networkAwareActivity2.getReachability().attach(networkAwareActivity2);
                        ReachabilityMonitor reachability = networkAwareActivity2.getReachability();
                        IntentFilter connectivityFilter = ConnectivityReceiver.connectivityFilter;
                        reachability.context.registerReceiver(reachability.receiver, connectivityFilter);
                    }
                    return;
                }
            default:
                {
                    NetworkAwareActivity networkAwareActivity = (NetworkAwareActivity) holder.target;
                    if (networkAwareActivity != null) {
                        networkAwareActivity.stopMonitoring();
                    }
                    NetworkAwareActivity networkAwareActivity2 = (NetworkAwareActivity) holder.target;
                    if (networkAwareActivity2 != null) {
                        networkAwareActivity2.getReachability().attach(networkAwareActivity2);
                        ReachabilityMonitor reachability = networkAwareActivity2.getReachability();
                        IntentFilter connectivityFilter = ConnectivityReceiver.connectivityFilter;
                        reachability.context.registerReceiver(reachability.receiver, connectivityFilter);
                    }
                    return;
                }
        }
    }
}
