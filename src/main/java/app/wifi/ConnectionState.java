/*
 * Phases of a Wi-Fi connection that WifiConnector publishes through its state.
 */
package app.wifi;

public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
