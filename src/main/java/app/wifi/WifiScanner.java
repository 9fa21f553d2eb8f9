/*
 * Scans for Wi-Fi networks whose SSID matches a fixed pattern and keeps the outcome in stateFlow.
 * startScan starts a system scan and records whether it began, and the receiver is registered for
 * scan-result broadcasts only while stateFlow is observed. filterScanResults builds the matching
 * list from the system's latest results.
 */
package app.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class WifiScanner {
    public final Context context;
    public final WifiManager wifiManager;

    public final Regex ssidFilter;
    public final ScanResultsReceiver throttler;

    public final ScanStateFlow stateFlow;

    public WifiScanner(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        wifiManager = context.getSystemService(WifiManager.class);
        // Anchored: a fixed prefix followed by uppercase hex digits only, so a suffix such as 1A2B
        // matches and 1a2b does not.
        Pattern pattern = Pattern.compile("^Emberlink_[0-9A-F]*$");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(\"^Emberlink_[0-9A-F]*\\$\")");
        ssidFilter = new Regex(pattern);

        // The receiver must exist before stateFlow, whose onActive registers it.
        throttler = new ScanResultsReceiver(this);
        stateFlow = new ScanStateFlow(this, new ScanState(filterScanResults(), false));
    }

    public final ArrayList filterScanResults() {
        List<ScanResult> scanResults = wifiManager.getScanResults();
        Intrinsics.checkNotNullExpressionValue(scanResults, "wifiManager.scanResults");
        Iterable<ScanResult> iterable = (Iterable) scanResults;
        ArrayList list = new ArrayList<>();

        for (Object element : iterable) {
            String ssid = ((ScanResult) element).SSID;
            Intrinsics.checkNotNullExpressionValue(ssid, "it.SSID");

            if (ssidFilter.matches(ssid))
                list.add(element);
        }

        return list;
    }

    public final void startScan() {
        // A second call while a scan is flagged does nothing.
        if (!((ScanState) stateFlow.getValue()).isScanning) {
            ScanState oldState = (ScanState) stateFlow.getValue();
            boolean scanSucceeded = wifiManager.startScan();
            List results = oldState.results;
            Intrinsics.checkNotNullParameter(results, "results");
            // Keeps the previous results; isScanning becomes whatever startScan returned, so a
            // refused scan leaves it false.
            stateFlow.setValue(new ScanState(results, scanSucceeded));
        }
    }
}
