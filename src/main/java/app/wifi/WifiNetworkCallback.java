/*
 * Network callback that, when a network becomes available and the device's current Wi-Fi network
 * is the connector's saved configuration, reads the serial from the appliance over that network,
 * stores it and the network in the connector, and posts CONNECTED; a read failure posts
 * DISCONNECTED. On loss of the connector's stored network it clears that network and posts
 * DISCONNECTED.
 */
package app.wifi;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

public final class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final ConnectivityManager connectivityManager;

    public final WifiConnector connector;

    public WifiNetworkCallback(ConnectivityManager connectivityManager, WifiConnector connector) {
        this.connectivityManager = connectivityManager;
        this.connector = connector;
    }

    @Override
    public final void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onAvailable(network);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);

        // Networks with no info or not connected are ignored.
        if (networkInfo == null || !networkInfo.isConnected())
            return;

        // Requires connector.savedNetwork to be set before this callback runs, since its id is
        // read without a null check.
        if (connector.getWifiManager().getConnectionInfo().getNetworkId() == connector.savedNetwork.networkId &&
                networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
            WifiConnector connector = this.connector;

            try {
                // Opening through network binds the request to that network instead of the default
                // route.
                InputStream inputStream = network.openConnection(new URL(System.getProperty("intellifire.appliance.url", "http://192.168.0.50/") + "get_serial")).getInputStream();
                Intrinsics.checkNotNullExpressionValue(inputStream, "inputStream");

                // Starts at 8192 bytes or the reported available count, whichever is larger.
                int initialCapacity = Math.max(8192, inputStream.available());
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream(initialCapacity);
                byte[] buffer = new byte[8192];
                int numRead;

                // read returns -1 at end of stream; a 20-byte reply takes one read of 20, then the
                // -1 that ends the loop.
                while ((numRead = inputStream.read(buffer)) >= 0)
                    outputStream.write(buffer, 0, numRead);

                byte[] bytes = outputStream.toByteArray();
                Intrinsics.checkNotNullExpressionValue(bytes, "buffer.toByteArray()");
                // The whole body, decoded as UTF-8, becomes the serial.
                connector.serialNumber = new String(bytes, Charsets.UTF_8);
                inputStream.close();
                // The network is stored only after the serial is read, so onLost acts only on
                // networks that reached CONNECTED. A read failure moves the state back to
                // DISCONNECTED.
                connector.network = network;

                connector.state.postValue(ConnectionState.CONNECTED);
            }
            catch (IOException e) {
                connector.state.postValue(ConnectionState.DISCONNECTED);
            }
        }
    }

    @Override
    public final void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onLost(network);

        // Only the stored network counts; losses of other networks leave the state alone.
        if (connector.network != null && Intrinsics.areEqual(connector.network, network)) {
            connector.network = null;
            connector.state.postValue(ConnectionState.DISCONNECTED);
        }
    }
}
