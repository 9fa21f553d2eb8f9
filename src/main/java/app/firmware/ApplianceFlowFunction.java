/*
 * Maps an Appliance to LiveData of Spanned text, built by a coroutine that runs on the IO
 * dispatcher. The kind value picks the coroutine body: 0 uses ErrorMessageEmitter and any other
 * value uses ErrorDetailsLoader, both given the appliance and the same view model.
 */
package app.firmware;

import com.pelmevia.intellifire.android.data.Appliance;

import android.text.Spanned;
import androidx.arch.core.util.Function;
import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;
import kotlinx.coroutines.Dispatchers;

public final class ApplianceFlowFunction implements Function<Appliance, LiveData<Spanned>> {
    public final int kind;

    public final ApplianceErrorViewModel source;

    public ApplianceFlowFunction(ApplianceErrorViewModel viewModel, int kind) {
        this.kind = kind;
        this.source = viewModel;
    }

    @Override
    public final LiveData<Spanned> apply(Appliance obj) {
        // Both branches call liveDataFor, which does the real kind dispatch, so apply behaves the
        // same whatever the kind.
        switch (this.kind) {
            case 0:
                return liveDataFor(obj);
            default:
                return liveDataFor(obj);
        }
    }

    public final LiveData<Spanned> liveDataFor(Object obj) {
        switch (this.kind) {
            case 0: {
                final ApplianceErrorViewModel viewModel = this.source;
                Appliance appliance = (Appliance) obj;
                // The 5000 ms argument is how long the liveData builder keeps its block running
                // after the last observer goes away before cancelling it; the block restarts if an
                // observer returns.
                return CoroutineLiveDataKt.liveData(Dispatchers.getIO(), 5000L, new ErrorMessageEmitter(appliance, viewModel, null));
            }
            default: {
                final ApplianceErrorViewModel viewModel = this.source;
                Appliance appliance2 = (Appliance) obj;
                return CoroutineLiveDataKt.liveData(Dispatchers.getIO(), 5000L, new ErrorDetailsLoader(appliance2, viewModel, null));
            }
        }
    }
}
