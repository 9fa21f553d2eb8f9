/*
 * Reacts to a Boolean appliance check result on behalf of an UpdateFirmwareFragment, with kind
 * choosing the reaction. invoke unboxes the value and hands it to onApplianceChecked, which logs
 * it and then either asks the fragment to perform an UpdateFirmwareAction or shows an error. For
 * kinds other than 0 it also starts observing the repository by serial.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;
import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.UpdateFirmwareFragment;

public final class FirmwareCheckAction extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public final int kind;
    public final UpdateFirmwareFragment fragment;

    public FirmwareCheckAction(UpdateFirmwareFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        // Both branches are the same; kind matters only inside onApplianceChecked. A null argument
        // fails when it is unboxed.
        switch (kind) {
            case 0:
                onApplianceChecked((Boolean) obj);
                break;
            default:
                onApplianceChecked((Boolean) obj);
        }
        return Unit.INSTANCE;
    }

    public final void onApplianceChecked(boolean shouldContinue) {
        switch (kind) {
            case 0:
                Timber.d("UpdateFirmware: applianceLiveData.observe shouldContinue2:" + shouldContinue);
                // Kind 0 acts only on a false result; true leaves the method with nothing more
                // done.
                if (!shouldContinue) {
                    UpdateFirmwareFragment.performAction(fragment, new UpdateFirmwareAction(fragment, 2));
                    return;
                }
                break;
            default:
                Timber.d("UpdateFirmware: applianceLiveData.observe shouldContinue1:" + shouldContinue);
                if (shouldContinue) {
                    UpdateFirmwareFragment.performAction(fragment, new UpdateFirmwareAction(fragment, 1));
                } else {
                    fragment.showError(fragment.getString(R.string.error_update_firmware));
                }
                // This runs whether the check passed or not; the observer is bound to the view
                // lifecycle owner, so LiveData drops it when the fragment's view is destroyed.
                fragment.getViewModel().getRepository().observeBySerial().observe(fragment.getViewLifecycleOwner(), new UpdateFirmwareObserver(fragment, 6));
        }
    }
}
