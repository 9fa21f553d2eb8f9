package app.ui;

import app.base.Unit;
import app.coroutines.Task;
import app.firmware.ApplianceFlowCollector;
import app.firmware.FirmwareUpdateViewModel;
import app.functions.Producer;
import app.injection.ResourceFormatter;
import app.jobs.ResultHelper;
import app.logging.AppLogger;
import app.scope.CursorColumns;
import app.support.FunctionBase;
import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.UpdateFirmwareFragment;

/**
 * The mode decides whether invoke returns injection parameters or runs a step and returns Unit.
 */
public final class UpdateFirmwareAction extends FunctionBase implements Producer {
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
        switch (this.mode) {
            case 0: {
                Object[] params = new Object[1];
                // The serial is read from the fragment's argument bundle on every call and becomes
                // the only parameter.
                String serial = UpdateFirmwareFragmentArgs.fromBundle(updateFirmwareFragment.Q()).getApplianceSerialNumber();
                params[0] = serial;
                return ResourceFormatter.paramsOf(params);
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
                String serial = UpdateFirmwareFragmentArgs.fromBundle(updateFirmwareFragment.Q()).getApplianceSerialNumber();
                params[0] = serial;
                return ResourceFormatter.paramsOf(params);
            }
        }
    }

    public final void runAction() {
        UpdateFirmwareFragment updateFirmwareFragment = this.fragment;
        switch (this.mode) {
            case 1: {
                // Setting the update state to null is what the update-state observer treats as a
                // request to trigger an update.
                updateFirmwareFragment.getViewModel().updateDataState.l(null);
                FirmwareUpdateViewModel viewModel = updateFirmwareFragment.getViewModel();
                AppLogger.log("UpdateFirmware:   startManaging");
                Task updateJob = viewModel.updateJob;
                // Any running job is cancelled first, so only one collector runs and the new one
                // replaces it in updateJob.
                if (updateJob != null) {
                    ResultHelper.cancel(updateJob);
                }
                viewModel.updateJob = com.bumptech.glide.c_2.P(CursorColumns.getScope(viewModel), null, new ApplianceFlowCollector(viewModel, null), 3);
                return;
            }
            case 2:
                // Mode 2 and every other mode show the same firmware update error.
                updateFirmwareFragment.showError(updateFirmwareFragment.o(R.string.error_update_firmware));
                return;
            default:
                updateFirmwareFragment.showError(updateFirmwareFragment.o(R.string.error_update_firmware));
                return;
        }
    }
}
