package app.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Each scan-results broadcast replaces the scanner's state with the filtered results; the scan
 * has then ended.
 */
public final class ScanResultsReceiver extends BroadcastReceiver {
    public final WifiScanner scanner;

    public ScanResultsReceiver(WifiScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        scanner.stateFlow.setValue(new ScanState(scanner.filterScanResults(), false));
    }
}
