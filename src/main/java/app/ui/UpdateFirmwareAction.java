/*
 * Zero-argument callback for the firmware update fragment. The Koin parameters it builds contain
 * only the serial number from the fragment's navigation arguments. The action branch either
 * restarts the firmware update job or shows the firmware update error.
 */
package app.ui;

import androidx.lifecycle.ViewModelKt;
import app.firmware.ApplianceFlowCollector;
import app.firmware.FirmwareUpdateViewModel;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import org.koin.core.parameter.DefinitionParametersKt;
import timber.log.Timber;
import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.UpdateFirmwareFragment;

public final class UpdateFirmwareAction extends Lambda<Object> implements Function0<Object> {
    public final int mode;
    public final UpdateFirmwareFragment fragment;

    public UpdateFirmwareAction(UpdateFirmwareFragment fragment, int mode) {
        super(0);
        this.mode = mode;
        this.fragment = fragment;
    }

    // modes 0 and 4+ supply the serial number as injection parameters, 1-3 run an action
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        UpdateFirmwareFragment updateFirmwareFragment = this.fragment;
        // Any mode outside 0 to 3, negative values included, falls through to the default
        // parameter branch.
        switch (this.mode) {
            case 0: {
                Object[] params = new Object[1];
                // requireArguments throws IllegalStateException when the fragment has no
                // arguments, so this must run only on a fragment that was created with them.
                String serial = UpdateFirmwareFragmentArgs.fromBundle(updateFirmwareFragment.requireArguments()).getApplianceSerialNumber();
                params[0] = serial;
                return DefinitionParametersKt.parametersOf(params);
            }
            case 1:
                runAction();
                return unit;
            case 2:
                runAction();
                return unit;
            case 3:
                runAction();
                return unit;
            default: {
                Object[] params = new Object[1];
                String serial = UpdateFirmwareFragmentArgs.fromBundle(updateFirmwareFragment.requireArguments()).getApplianceSerialNumber();
                params[0] = serial;
                return DefinitionParametersKt.parametersOf(params);
            }
        }
    }

    /**
     * From invoke only modes 1 to 3 arrive here; modes 2 and 3 share the error path, and any other
     * mode calling this directly also shows the error.
     */
    public final void runAction() {
        UpdateFirmwareFragment updateFirmwareFragment = this.fragment;
        switch (this.mode) {
            case 1: {
                // The update data state is cleared to null before the collector restarts.
                updateFirmwareFragment.getViewModel().updateDataState.setValue(null);
                FirmwareUpdateViewModel viewModel = updateFirmwareFragment.getViewModel();
                Timber.d("UpdateFirmware:   startManaging");
                // Any running update job is cancelled before a new one is launched and stored. As
                // a result, at most one collector started through this path is active at a time.
                Job updateJob = viewModel.updateJob;
                if (updateJob != null) {
                    updateJob.cancel(null);
                }
                viewModel.updateJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplianceFlowCollector(viewModel, null));
                return;
            }
            case 2:
                updateFirmwareFragment.showError(updateFirmwareFragment.getString(R.string.error_update_firmware));
                return;
            default:
                updateFirmwareFragment.showError(updateFirmwareFragment.getString(R.string.error_update_firmware));
                return;
        }
    }
}
