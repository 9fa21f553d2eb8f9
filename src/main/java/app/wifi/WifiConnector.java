package app.wifi;

import android.content.Context;
import android.net.Network;
import android.net.wifi.WifiManager;

import androidx.lifecycle.h_2;

import app.appliances.MutableNonNullLiveData;
import app.appliances.WifiNetworkInfo;

import http.Gate;

import lazy.LazyValue;

import runtime.Checks;

/**
 * Holds the link to the device network: the bound Network, the fetched serial and the observable
 * ConnectionState.
 */
public final class WifiConnector {
    public final Context context;

    public Network network;

    public final Gate lock;

    public final MutableNonNullLiveData state;

    public String serialNumber;

    public final LazyValue wifiManagerLazy;

    public WifiNetworkInfo savedNetwork;

    public WifiConnector(Context context) {
        Checks.checkNotNullParameter(context, "context");
        this.context = context;
        // The WifiManager is created lazily on first access.
        wifiManagerLazy = new LazyValue(new h_2(18, this));
        state = new MutableNonNullLiveData(ConnectionState.DISCONNECTED);
        lock = new Gate();
    }

    public final WifiManager getWifiManager() {
        return (WifiManager) wifiManagerLazy.getValue();
    }

    public final void disconnect() {
        // Nothing happens while already DISCONNECTED, so calling this twice is harmless.
        if (state.getValue() == ConnectionState.DISCONNECTED)
            return;

        getWifiManager().disconnect();

        // The saved network configuration is removed only when one was set.
        if (savedNetwork != null)
            getWifiManager().removeNetwork(savedNetwork.networkId);

        state.setValue(ConnectionState.DISCONNECTED);
    }
}
