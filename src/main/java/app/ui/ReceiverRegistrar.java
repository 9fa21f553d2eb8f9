/*
 * Re-registers a NetworkAwareActivity for connectivity updates through a weak reference, so
 * holding this object does not keep the activity alive. register calls stopMonitoring first. It
 * then adds the activity as a listener on its ConnectivityNotifier and registers that notifier's
 * receiver for connectivityFilter broadcasts. Both id values run the same steps.
 */
package app.ui;

import android.content.IntentFilter;

import java.lang.ref.WeakReference;

import connectivity.ConnectivityReceiver;
import network.ConnectivityNotifier;

public final class ReceiverRegistrar {
    public final int id;
    /**
     * Weak so that the activity can be collected; once it has been, register does nothing.
     */
    public final WeakReference<NetworkAwareActivity> holder;

    public ReceiverRegistrar(WeakReference<NetworkAwareActivity> holder, int id) {
        this.id = id;
        this.holder = holder;
    }

    public final void register() {
        int id = this.id;
        WeakReference<NetworkAwareActivity> holder = this.holder;
        switch (id) {
            case 0:
                {
                    NetworkAwareActivity networkAwareActivity = holder.get();
                    if (networkAwareActivity != null) {
                        networkAwareActivity.stopMonitoring();
                    }
                    // The reference is read a second time, so if the activity is collected between
                    // the two reads, stopMonitoring has run but nothing is registered again.
                    NetworkAwareActivity networkAwareActivity2 = holder.get();
                    if (networkAwareActivity2 != null) {
                        networkAwareActivity2.getMReachability().addListener(networkAwareActivity2);
                        ConnectivityNotifier reachability = networkAwareActivity2.getMReachability();
                        IntentFilter connectivityFilter = ConnectivityReceiver.connectivityFilter;
                        // The receiver is registered on the notifier's own context rather than the
                        // activity, so unregistering has to go through that same context.
                        reachability.context.registerReceiver(reachability.receiver, connectivityFilter);
                    }
                    return;
                }
            default:
                {
                    NetworkAwareActivity networkAwareActivity = holder.get();
                    if (networkAwareActivity != null) {
                        networkAwareActivity.stopMonitoring();
                    }
                    NetworkAwareActivity networkAwareActivity2 = holder.get();
                    if (networkAwareActivity2 != null) {
                        networkAwareActivity2.getMReachability().addListener(networkAwareActivity2);
                        ConnectivityNotifier reachability = networkAwareActivity2.getMReachability();
                        IntentFilter connectivityFilter = ConnectivityReceiver.connectivityFilter;
                        reachability.context.registerReceiver(reachability.receiver, connectivityFilter);
                    }
                    return;
                }
        }
    }
}
