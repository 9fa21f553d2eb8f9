/*
 * Value pair of the scanner's scan flag and its filtered scan results, with equality, hash and
 * text form built from both fields.
 */
package app.wifi;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ScanState {
    public final boolean isScanning;

    public final List results;

    public ScanState(List results, boolean isScanning) {
        // A null list is rejected, so results never needs a null check.
        Intrinsics.checkNotNullParameter(results, "results");
        this.isScanning = isScanning;
        this.results = results;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof ScanState))
            return false;
        ScanState state = (ScanState) object;
        if (isScanning != state.isScanning)
            return false;
        if (!Intrinsics.areEqual(results, state.results))
            return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Example: scanning with an empty list hashes to 1 * 31 + 1 = 32.
        int r = isScanning ? 1 : 0;
        return r * 31 + results.hashCode();
    }

    @Override
    public final String toString() {
        return "ScanState(isScanning=" + isScanning + ", results=" + results + ")";
    }
}
