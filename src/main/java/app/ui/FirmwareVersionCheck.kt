/*
 * Checks the fragment's local firmware version and acts on the result: an error shows its message,
 * an available update runs the callback, and no update clears the error.
 */
package app.ui

import app.firmware.ErrorResult
import app.firmware.NoUpdateResult
import app.firmware.UpdateAvailableResult
import com.pelmevia.intellifire.android.UpdateFirmwareFragment
import timber.log.Timber

suspend fun FirmwareVersionCheck(fragment: UpdateFirmwareFragment, onUpdateAvailable: () -> Unit) {
    Timber.d("UpdateFirmware: : checkLocalVersion")

    val versionCheckResult = fragment.checkLocalVersion()
    // Any other result type is ignored.
    when (versionCheckResult) {
        is ErrorResult -> fragment.showError(versionCheckResult.message)
        is UpdateAvailableResult -> onUpdateAvailable()
        is NoUpdateResult -> fragment.showError(null)
        else -> Unit
    }
}
