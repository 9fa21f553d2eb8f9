package app.ui

import com.pelmevia.intellifire.android.UpdateFirmwareFragment
import timber.log.Timber
import t5.ErrorResult
import t5.FailureResult
import t5.NoUpdateResult

/**
 * ErrorResult shows its message, NoUpdateResult shows the error view with no message, and any
 * other result does nothing.
 */
suspend fun FirmwareVersionCheck(fragment: UpdateFirmwareFragment, errorHandler: () -> Unit) {
    Timber.d("UpdateFirmware: : checkLocalVersion")

    val versionCheckResult = fragment.checkLocalVersion()
    when (versionCheckResult) {
        is ErrorResult -> fragment.showError(versionCheckResult.message)
        is FailureResult -> errorHandler()
        is NoUpdateResult -> fragment.showError(null)
        else -> Unit
    }
}
