package network

import android.content.Context
import connectivity.ConnectivityReceiver

/** Told each connectivity change: 1 = connected, 2 = not connected. */
interface ConnectivityListener {
    fun onConnectivityChanged(newState: Int)
}

/** Holds the receiver to register for connectivity changes and the listeners it tells. */
class ConnectivityNotifier(@JvmField val context: Context) {
    @JvmField
    val receiver = ConnectivityReceiver(this)

    @JvmField
    val listeners: MutableList<ConnectivityListener> = mutableListOf()

    fun addListener(listener: ConnectivityListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }
}
