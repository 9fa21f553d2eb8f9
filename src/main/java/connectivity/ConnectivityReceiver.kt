/*
 * Turns system connectivity broadcasts into a numeric state and passes it to every listener held
 * by the notifier.
 */
package connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import network.ConnectivityNotifier

class ConnectivityReceiver(@JvmField val notifier: ConnectivityNotifier) : BroadcastReceiver() {

    companion object {
        @JvmField
        val connectivityFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A null activeNetworkInfo means no network, which counts as disconnected.
        val connected = activeNetworkInfo?.isConnected ?: false
        // 1 = connected, 2 = not connected
        var state = 1
        if (!connected) {
            state = 2
        }
        for (networkListener in notifier.listeners) {
            networkListener.onConnectivityChanged(state)
        }
    }
}
