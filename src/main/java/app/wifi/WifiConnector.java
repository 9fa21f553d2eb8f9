/*
 * Tracks the connection to the appliance access point and publishes its phase through state.
 * connectToAccessPoint asks the system for a matching Wi-Fi network and, once it is available,
 * fetches the serial over it; the reply handler fills serialNumber and moves state to CONNECTED,
 * while failures and network loss move it back to DISCONNECTED. network and savedNetwork are
 * shared with WifiNetworkCallback, which reads the serial the same way, and disconnect drops the
 * saved configuration.
 */
package app.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.PatternMatcher;

import app.appliances.MutableNonNullLiveData;
import app.appliances.NetworkSocketFactory;
import app.appliances.WifiNetworkInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Ref;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import kotlin.jvm.internal.Intrinsics;

public final class WifiConnector {
    public final Context context;

    /**
     * The network the serial was requested over; cleared when the system reports that network
     * lost.
     */
    public Network network;

    public final Object lock;

    public final MutableNonNullLiveData state;

    public String serialNumber;

    public final Lazy wifiManagerLazy;

    public WifiNetworkInfo savedNetwork;

    public WifiConnector(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // The WifiManager is fetched from the application context on first use and then reused.
        wifiManagerLazy = LazyKt.lazy(() -> this.context.getApplicationContext().getSystemService(WifiManager.class));
        state = new MutableNonNullLiveData(ConnectionState.DISCONNECTED);
        lock = new Object();
    }

    public final WifiNetworkInfo getCurrentNetwork() {
        return savedNetwork;
    }

    public final void setCurrentNetwork(WifiNetworkInfo network) {
        savedNetwork = network;
    }

    public final WifiManager getWifiManager() {
        return (WifiManager) wifiManagerLazy.getValue();
    }

    public final void disconnect() {
        // Nothing to tear down when already disconnected, so the Wi-Fi calls below are skipped.
        if (state.getValue() == ConnectionState.DISCONNECTED)
            return;

        getWifiManager().disconnect();

        if (savedNetwork != null)
            getWifiManager().removeNetwork(savedNetwork.networkId);

        // setValue, unlike the postValue used in the network callbacks, needs the main thread, so
        // disconnect must be called there; the same holds for connectToAccessPoint.
        state.setValue(ConnectionState.DISCONNECTED);
    }

    // Before joining the access point through saved configurations, Wi-Fi has to be on.
    public final void prepareConnection() {
        if (!getWifiManager().isWifiEnabled())
            getWifiManager().setWifiEnabled(true);
    }

    /**
     * From API 29: asks the system for an appliance access point (SSID Emberlink_...). Once it is
     * available, sockets go through it and the serial is read from the appliance; the reply moves
     * the state to CONNECTED.
     */
    public final void connectToAccessPoint() {
        state.setValue(ConnectionState.CONNECTING);
        WifiNetworkSpecifier specifier = new WifiNetworkSpecifier.Builder()
                .setSsidPattern(new PatternMatcher("Emberlink_", PatternMatcher.PATTERN_PREFIX))
                .build();
        // Dropping the internet capability lets an access point without internet access satisfy
        // the request.
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier)
                .build();
        context.getSystemService(ConnectivityManager.class).requestNetwork(request, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network available) {
                network = available;
                // The base URL comes from a system property with a built-in default, followed by
                // get_serial.
                Request serialRequest = new Request.Builder()
                        .url(System.getProperty("intellifire.appliance.url", "http://192.168.0.50/") + "get_serial")
                        .build();
                // The client's sockets come from a factory given this connector; CallbackAdapter
                // stores the reply as serialNumber and posts CONNECTED, or posts DISCONNECTED on
                // failure.
                new OkHttpClient.Builder().socketFactory(new NetworkSocketFactory(WifiConnector.this)).build()
                        .newCall(serialRequest).enqueue(new CallbackAdapter(new Ref.ObjectRef(), WifiConnector.this));
            }

            @Override
            public void onUnavailable() {
                state.postValue(ConnectionState.DISCONNECTED);
            }

            @Override
            public void onLost(Network lost) {
                // Only the loss of the stored network resets the state; losses of other networks
                // are ignored.
                if (lost.equals(network)) {
                    network = null;
                    state.postValue(ConnectionState.DISCONNECTED);
                }
            }
        });
    }
}
