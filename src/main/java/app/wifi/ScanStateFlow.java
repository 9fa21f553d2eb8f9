/*
 * Live data of ScanState that listens for scan-result broadcasts only while it has active
 * observers, registering the scanner's receiver when observation starts and unregistering it when
 * the last observer leaves.
 */
package app.wifi;

import android.content.IntentFilter;

import app.appliances.MutableNonNullLiveData;

public final class ScanStateFlow extends MutableNonNullLiveData {
    public final WifiScanner scanner;

    public ScanStateFlow(WifiScanner scanner, ScanState defaultValue) {
        super(defaultValue);
        this.scanner = scanner;
    }

    @Override
    public final void onActive() {
        WifiScanner scanner = this.scanner;
        // LiveData calls onInactive only after onActive, so the unregister below pairs with this
        // registration.
        scanner.context.registerReceiver(scanner.throttler, new IntentFilter("android.net.wifi.SCAN_RESULTS"));
    }

    @Override
    public final void onInactive() {
        WifiScanner scanner = this.scanner;
        scanner.context.unregisterReceiver(scanner.throttler);
    }
}
