package app.appliances

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.launch

/**
 * Once the requested Wi-Fi network is up, the device connection opens its sockets on it and polls
 * the appliance once; a reply marks the connection as having data.
 */
class DeviceNetworkCallback(private val connection: DeviceConnection) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        connection.authInterceptor.source = network
        connection.job = connection.lifecycle.launch(block = PollCoroutine(connection))
    }
}
