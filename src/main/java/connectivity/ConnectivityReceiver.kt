package connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import network.ConnectivityNotifier

class ConnectivityReceiver(@JvmField val listener: ConnectivityNotifier) : BroadcastReceiver() {

    companion object {
        /**
         * Matches only the connectivity-change broadcast this receiver handles.
         */
        @JvmField
        val connectivityFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

        @JvmField
        val intentFilter = connectivityFilter
    }

    override fun onReceive(context: Context, intent: Intent) {
        val notifier = listener
        val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // No active network gives null, which counts as not connected.
        val connected = activeNetworkInfo?.isConnected ?: false
        // 1 = connected, 2 = not connected
        var state = 1
        if (!connected) {
            state = 2
        }
        val notifierConnectivityManager = notifier.context.getSystemService("connectivity") as ConnectivityManager
        notifierConnectivityManager.activeNetworkInfo?.isConnected
        // Every listener gets the same state code, in the order of notifier.listeners.
        for (networkListener in notifier.listeners) {
            networkListener.onConnectivityChanged(state)
        }
    }
}
