package app.ui

import androidx.navigation.fragment.findNavController
import com.pelmevia.intellifire.android.UpdateFirmwareFragment
import timber.log.Timber

suspend fun navigateToFirmwareFailure(fragment: UpdateFirmwareFragment, failureMessage: CharSequence) {
    // The updating flag is set and the appliance removed before the failure screen opens.
    fragment.viewModel.isUpdating = true
    fragment.viewModel.getRepository().removeAppliance()

    fragment.findNavController().apply {
        // Converting to String drops any styling spans in failureMessage.
        val action = ActionUpdateFirmwareToFailure(failureMessage.toString())
        navigate(action)
        Timber.d("Moved to FirmwareFailureFragment")
    }
}
