/*
 * Supplies sockets through the javax.net SocketFactory interface, with the kind set by the
 * constructor choosing their source. Kind 0 looks up its WifiConnector's current Network on every
 * call, and kind 2 uses a Network held in source. Both fall back to SocketFactory.getDefault()
 * when no Network is there, so sockets then follow the system's default route. Kind 1 delegates to
 * a wrapped factory and afterwards sets the thread's traffic-stats tag to 1. Each createSocket
 * overload switches on the same kind, so every form takes the same source.
 */
package app.appliances;

import android.net.Network;
import android.net.TrafficStats;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;

import app.wifi.WifiConnector;

public final class NetworkSocketFactory extends SocketFactory {
    // 0: appliance Wi-Fi connector, 1: wrapped socket factory whose sockets get tagged, 2: optional Network
    public final int kind;
    /**
     * Holds a WifiConnector, SocketFactory or Network to match kind. Each method casts it without
     * checking, so a mismatched type throws ClassCastException. The field is public and can be
     * reassigned.
     */
    public Object source;

    /**
     * Kind 2 with no Network: source stays null until a caller assigns one, and until then sockets
     * come from the default factory.
     */
    public NetworkSocketFactory() {
        this.kind = 2;
    }

    /**
     * Throws if socketFactory is null.
     */
    public NetworkSocketFactory(SocketFactory socketFactory) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(socketFactory, "getDefault()");
        this.kind = 1;
        this.source = socketFactory;
    }

    /**
     * The host-and-port forms of SocketFactory return a socket that is already connected, so the
     * tag is set only after the connect completes. The tag stays on the calling thread for any
     * later socket traffic there.
     */
    public final Socket connectToAddress(InetAddress host, int port) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "host");
        Socket socket = ((SocketFactory) this.source).createSocket(host, port);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(socket, "this");
        TrafficStats.setThreadStatsTag(1);
        return socket;
    }

    /**
     * Like connectToAddress, but the socket is also bound to localAddress and localPort.
     */
    public final Socket connectToAddressFrom(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(address, "address");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localAddress, "localAddress");
        Socket socket = ((SocketFactory) this.source).createSocket(address, port, localAddress, localPort);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(socket, "this");
        TrafficStats.setThreadStatsTag(1);
        return socket;
    }

    public final Socket connectToHost(String host, int port) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "host");
        Socket socket = ((SocketFactory) this.source).createSocket(host, port);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(socket, "this");
        TrafficStats.setThreadStatsTag(1);
        return socket;
    }

    public final Socket connectToHostFrom(String host, int port, InetAddress localHost, int localPort) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "host");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localHost, "localHost");
        Socket socket = ((SocketFactory) this.source).createSocket(host, port, localHost, localPort);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(socket, "this");
        TrafficStats.setThreadStatsTag(1);
        return socket;
    }

    /**
     * Returns an unconnected socket from the source the kind selects.
     */
    @Override // javax.net.SocketFactory
    public final Socket createSocket() throws IOException {
        switch (this.kind) {
            case 0:
                SocketFactory wifiFactory = resolveApplianceWiFiFactory();
                Socket socket = wifiFactory.createSocket();
                // Throws if the chosen factory returned null instead of a socket.
                kotlin.jvm.internal.Intrinsics.checkNotNull(socket);
                return socket;
            case 1:
                return createBoundSocket();
            default:
                SocketFactory networkFactory = resolveNetworkFactory();
                Socket networkSocket = networkFactory.createSocket();
                kotlin.jvm.internal.Intrinsics.checkNotNull(networkSocket);
                return networkSocket;
        }
    }

    /**
     * Returns the wrapped factory's unconnected socket, with thread tag 1 set afterwards.
     */
    public final Socket createBoundSocket() throws IOException {
        Socket socket = ((SocketFactory) this.source).createSocket();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(socket, "this");
        TrafficStats.setThreadStatsTag(1);
        return socket;
    }

    /**
     * Throws if wifiConnector is null. The connector is kept rather than its current Network, so
     * each later call sees the network the connector has then.
     */
    public NetworkSocketFactory(WifiConnector wifiConnector) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wifiConnector, "applianceWiFi");
        this.kind = 0;
        this.source = wifiConnector;
    }

    public final SocketFactory resolveNetworkFactory() {
        SocketFactory factory;
        // The cast assumes kind 2. A null source and a null factory from the Network both lead to
        // the default factory.
        Network network = (Network) this.source;
        if (network != null) {
            factory = network.getSocketFactory();
        } else {
            factory = null;
        }
        if (factory == null) {
            SocketFactory defaultFactory = SocketFactory.getDefault();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(defaultFactory, "getDefault()");
            return defaultFactory;
        }
        return factory;
    }

    public final SocketFactory resolveApplianceWiFiFactory() {
        // Read fresh on each call, so a Network the connector gains or loses applies to the next
        // socket without rebuilding this factory.
        Network network = ((WifiConnector) this.source).network;
        SocketFactory factory = network != null ? network.getSocketFactory() : SocketFactory.getDefault();
        kotlin.jvm.internal.Intrinsics.checkNotNull(factory);
        return factory;
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(String host, int port) throws IOException {
        switch (this.kind) {
            case 0:
                SocketFactory wifiFactory = resolveApplianceWiFiFactory();
                Socket socket = wifiFactory.createSocket(host, port);
                kotlin.jvm.internal.Intrinsics.checkNotNull(socket);
                return socket;
            case 1:
                return connectToHost(host, port);
            default:
                SocketFactory networkFactory = resolveNetworkFactory();
                Socket networkSocket = networkFactory.createSocket(host, port);
                kotlin.jvm.internal.Intrinsics.checkNotNull(networkSocket);
                return networkSocket;
        }
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        switch (this.kind) {
            case 0:
                SocketFactory wifiFactory = resolveApplianceWiFiFactory();
                Socket socket = wifiFactory.createSocket(host, port, localAddress, localPort);
                kotlin.jvm.internal.Intrinsics.checkNotNull(socket);
                return socket;
            case 1:
                return connectToHostFrom(host, port, localAddress, localPort);
            default:
                SocketFactory networkFactory = resolveNetworkFactory();
                Socket networkSocket = networkFactory.createSocket(host, port, localAddress, localPort);
                kotlin.jvm.internal.Intrinsics.checkNotNull(networkSocket);
                return networkSocket;
        }
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(InetAddress address, int port) throws IOException {
        switch (this.kind) {
            case 0:
                SocketFactory wifiFactory = resolveApplianceWiFiFactory();
                Socket socket = wifiFactory.createSocket(address, port);
                kotlin.jvm.internal.Intrinsics.checkNotNull(socket);
                return socket;
            case 1:
                return connectToAddress(address, port);
            default:
                SocketFactory networkFactory = resolveNetworkFactory();
                Socket networkSocket = networkFactory.createSocket(address, port);
                kotlin.jvm.internal.Intrinsics.checkNotNull(networkSocket);
                return networkSocket;
        }
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        switch (this.kind) {
            case 0:
                SocketFactory wifiFactory = resolveApplianceWiFiFactory();
                Socket socket = wifiFactory.createSocket(address, port, localAddress, localPort);
                kotlin.jvm.internal.Intrinsics.checkNotNull(socket);
                return socket;
            case 1:
                return connectToAddressFrom(address, port, localAddress, localPort);
            default:
                SocketFactory networkFactory = resolveNetworkFactory();
                Socket networkSocket = networkFactory.createSocket(address, port, localAddress, localPort);
                kotlin.jvm.internal.Intrinsics.checkNotNull(networkSocket);
                return networkSocket;
        }
    }
}
