/*
 * Drives the firmware update screen from several live streams, chosen by mode. Mode 0 turns the
 * current phase into a step image and a wait message. Modes 1 and 2 react to the update and
 * device-info data states: a null state starts the trigger or fetch routine, and an ErrorEvent
 * shows an error. Mode 3 hands the time-limit flag to a coroutine, and mode 5 maps elapsed
 * milliseconds onto the progress bar. Mode 4 and any other mode launch a firmware check
 * continuation, differing only in the flag and callback mode they pass.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.appliances.BaseEvent;
import app.appliances.ContentEvent;
import app.appliances.EmptyEvent;
import app.appliances.ErrorEvent;
import app.firmware.FetchDeviceInfoRoutine;
import app.firmware.FirmwareCheckContinue;
import app.firmware.FirmwarePhase;
import app.firmware.FirmwareUpdateViewModel;
import app.firmware.TriggerUpdateLoader;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import timber.log.Timber;
import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.UpdateFirmwareFragment;

import java.util.Timer;

public final class UpdateFirmwareObserver implements Observer {
    public final int mode;
    public final UpdateFirmwareFragment fragment;

    public UpdateFirmwareObserver(UpdateFirmwareFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        UpdateFirmwareFragment updateFirmwareFragment = this.fragment;
        switch (this.mode) {
            case 0: {
                FirmwarePhase phase = (FirmwarePhase) t;
                Timber.d("UpdateFirmware: updatefirmwarePhaseState.observe: state is " + phase.description);
                String label = phase.description;
                Timber.d("UpdateFirmware: : updateUI: state: " + label);
                int ordinal = phase.ordinal();
                TextView messageView;
                String message;
                // Ordinal 0 shows step 1 with the checking text. Ordinals 1 to 3 show step 2 for
                // Downloading and step 3 otherwise, with the phase description in the message. Any
                // later ordinal leaves the screen unchanged.
                if (ordinal != 0) {
                    if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                        return;
                    }
                    ((ImageView) updateFirmwareFragment.binding.seventhView)
                            .setImageDrawable(updateFirmwareFragment.requireContext()
                            .getDrawable(phase == FirmwarePhase.Downloading ? R.drawable.wizard_step_2
                            : R.drawable.wizard_step_3));
                    messageView = (TextView) updateFirmwareFragment.binding.fourthView;
                    message = "Please wait! Your appliance is " + label + " update...";
                } else {
                    ((ImageView) updateFirmwareFragment.binding.seventhView)
                            .setImageDrawable(updateFirmwareFragment.requireContext().getDrawable(R.drawable.wizard_step_1));
                    messageView = (TextView) updateFirmwareFragment.binding.fourthView;
                    message = "Please wait! Checking for updates...";
                }
                messageView.setText(message);
                return;
            }
            case 1: {
                BaseEvent state = (BaseEvent) t;
                Timber.d("UpdateFirmware: updateFirmwareDataState.observe state: " + state);
                // A null state sets EmptyEvent before launching the trigger. The resulting
                // emission matches none of these branches, so the trigger is not launched twice.
                if (state == null) {
                    FirmwareUpdateViewModel viewModel = updateFirmwareFragment.getViewModel();
                    Timber.d("UpdateFirmware:  triggerUpdate");
                    viewModel.updateDataState.setValue(new EmptyEvent());
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TriggerUpdateLoader(viewModel, null));
                } else if (state instanceof ContentEvent) {
                    Timber.d("UpdateFirmware: updateFirmwareDataState.observe: DataState.OK");
                    FirmwareUpdateViewModel viewModel = updateFirmwareFragment.getViewModel();
                    Timber.d("UpdateFirmware: enqueuUpdateRoutine");
                    // On success the update routine is scheduled 120000 ms (two minutes) later. It
                    // runs on a new java.util.Timer background thread, not on the main thread.
                    new Timer().schedule(new ScheduledRunnable(1, viewModel), 120000L);
                } else if (state instanceof ErrorEvent) {
                    String errorMessage = updateFirmwareFragment.errorMessageFor((ErrorEvent) state);
                    Timber.d("UpdateFirmware: updateFirmwareDataState.observe: ".concat(errorMessage));
                    updateFirmwareFragment.showError(errorMessage);
                }
                return;
            }
            case 2: {
                BaseEvent state = (BaseEvent) t;
                // A null state sets EmptyEvent and starts the device-info fetch. Beside it, the
                // appliance is observed once, and that single emission launches the mode 4
                // firmware check.
                if (state == null) {
                    Timber.d("UpdateFirmware: fetchDeviceinfoDataState.observe dataState is null");
                    LiveData applianceLiveData = updateFirmwareFragment.getViewModel().getRepository().observeBySerial();
                    UpdateFirmwareObserver applianceObserver = new UpdateFirmwareObserver(updateFirmwareFragment, 4);
                    // observes the appliance once, then detaches
                    applianceLiveData.observe(updateFirmwareFragment.getViewLifecycleOwner(), new Observer() {
                        @Override
                        public void onChanged(Object value) {
                            // Removing the observer before forwarding keeps later appliance
                            // updates from launching the check again.
                            applianceLiveData.removeObserver(this);
                            applianceObserver.onChanged(value);
                        }
                    });
                    FirmwareUpdateViewModel viewModel = updateFirmwareFragment.getViewModel();
                    Timber.d("UpdateFirmware:  fetchDeviceInfo");
                    viewModel.deviceInfoDataState.setValue(new EmptyEvent());
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchDeviceInfoRoutine(viewModel, null));
                } else if (state instanceof ContentEvent) {
                    Timber.d("UpdateFirmware: fetchDeviceinfoDataState.observe: DataState.OK");
                } else if (state instanceof ErrorEvent) {
                    String errorMessage = updateFirmwareFragment.errorMessageFor((ErrorEvent) state);
                    Timber.d("UpdateFirmware: fetchDeviceinfoDataState.observe : ".concat(errorMessage));
                    updateFirmwareFragment.showError(errorMessage);
                }
                return;
            }
            case 3: {
                Boolean isReached = (Boolean) t;
                Timber.d("UpdateFirmware: timeLimitReached.observe isReached:" + isReached);
                // The flag, which may be null, and the fragment go to LimitReachedAction, which
                // runs in the view model's scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(updateFirmwareFragment.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LimitReachedAction(isReached, updateFirmwareFragment, null));
                return;
            }
            case 4: {
                Timber.d("UpdateFirmware: applianceLiveData.observeOnce");
                FirmwareUpdateViewModel viewModel = updateFirmwareFragment.getViewModel();
                // This is the same launch as the default branch, except that it passes true and a
                // callback in mode 1; the default passes false and a callback in mode 0.
                FirmwareCheckAction callback = new FirmwareCheckAction(updateFirmwareFragment, 1);
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FirmwareCheckContinue(viewModel, callback, true, null));
                return;
            }
            case 5: {
                Long it = (Long) t;
                // 235000 ms is the full countdown. Example: it = 117500 gives 117500 / 235000 *
                // 100 = 50 percent, computed in double before the int cast.
                if (it >= 235000L) {
                    Timber.d("countdown finished");
                } else {
                    ((ProgressBar) updateFirmwareFragment.binding.sixthView).setProgress((int) ((double) it.longValue() / 235000L * 100));
                    // This uses long division, so the logged ratio is 0 for every value that
                    // reaches this branch.
                    long ratio = it / 235000L;
                    Timber.d("UpdateFirmware: : setupProgressObservation: progressBarHorizontal.progress:: IT:" + it
                            + "--- total:235000-- it/total: " + ratio);
                }
                return;
            }
            default: {
                FirmwareUpdateViewModel viewModel = updateFirmwareFragment.getViewModel();
                FirmwareCheckAction callback = new FirmwareCheckAction(updateFirmwareFragment, 0);
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FirmwareCheckContinue(viewModel, callback, false, null));
                return;
            }
        }
    }
}
