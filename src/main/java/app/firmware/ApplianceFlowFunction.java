package app.firmware;

import com.pelmevia.intellifire.android.data.Appliance;

import android.text.Spanned;
import androidx.arch.core.util.Function;
import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;
import kotlinx.coroutines.Dispatchers;

/**
 * Maps an Appliance to a live data built on the background dispatcher. The kind chosen at
 * construction picks the loader.
 */
public final class ApplianceFlowFunction implements Function<Appliance, LiveData<Spanned>> {
    public final int kind;

    public final ApplianceViewModel2 source;

    public ApplianceFlowFunction(ApplianceViewModel2 applianceViewModel2, int kind) {
        this.kind = kind;
        this.source = applianceViewModel2;
    }

    @Override
    public final LiveData<Spanned> apply(Appliance obj) {
        switch (this.kind) {
            case 0:
                return liveDataFor(obj);
            default:
                return liveDataFor(obj);
        }
    }

    /**
     * obj must be an Appliance, or the cast throws. Kind 0 uses ErrorMessageEmitter, and every
     * other kind uses ErrorDetailsLoader.
     */
    public final LiveData<Spanned> liveDataFor(Object obj) {
        switch (this.kind) {
            case 0: {
                final ApplianceViewModel2 applianceViewModel2 = this.source;
                Appliance appliance = (Appliance) obj;
                return CoroutineLiveDataKt.liveData(Dispatchers.getIO(), 5000L, new ErrorMessageEmitter(appliance, applianceViewModel2, null));
            }
            default: {
                final ApplianceViewModel2 applianceViewModel22 = this.source;
                Appliance appliance2 = (Appliance) obj;
                return CoroutineLiveDataKt.liveData(Dispatchers.getIO(), 5000L, new ErrorDetailsLoader(appliance2, applianceViewModel22, null));
            }
        }
    }
}
