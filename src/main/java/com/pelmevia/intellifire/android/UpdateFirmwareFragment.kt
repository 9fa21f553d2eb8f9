/*
 * Runs the firmware-update screen. A Koin view model is built lazily with parameters from an
 * UpdateFirmwareAction, and onViewCreated sends each of its status, update, device-info,
 * time-limit and percent streams to an UpdateFirmwareObserver chosen by integer mode. The layout's
 * title, message, spinner, progress and step views are wrapped in the ApplianceDiscoveryBinding
 * held in binding. checkLocalVersion maps the repository's firmware check to ErrorResult,
 * UpdateAvailableResult or NoUpdateResult, and it treats anything other than an error or a true
 * value as no update. Both showError and resumeUpdate end at the firmware failure screen.
 */
package com.pelmevia.intellifire.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.appliances.ErrorEvent
import app.appliances.ValueEvent
import app.databinding.ApplianceDiscoveryBinding
import app.firmware.ErrorResult
import app.firmware.FirmwareUpdateViewModel
import app.firmware.NoUpdateResult
import app.firmware.UpdateAvailableResult
import app.ui.navigateToFirmwareFailure
import app.ui.UpdateFirmwareAction
import app.ui.UpdateFirmwareObserver
import app.util.UiUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.DefinitionParameters

/**
 * Last wizard step when the new appliance needs a firmware update: shows the update phases and a
 * countdown, and on failure leads to the wizard failure screen.
 */
class UpdateFirmwareFragment : Fragment() {

    // The parameters (the appliance serial) come from UpdateFirmwareAction mode 0
    @Suppress("UNCHECKED_CAST")
    val viewModel: FirmwareUpdateViewModel by viewModel(parameters = UpdateFirmwareAction(this, 0) as () -> DefinitionParameters)

    /**
     * Assigned in onCreateView, so it can be used only from then on; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ApplianceDiscoveryBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_update_firmware, container, false)
        binding = ApplianceDiscoveryBinding(
            view, view.findViewById(R.id.updateFirmwareTitle), view.findViewById(R.id.updateFirmwareMessage),
            view.findViewById(R.id.updateFirmwareSpinner), view.findViewById(R.id.updateFirmwareProgress),
            view.findViewById(R.id.updateFirmwareStep), 11
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observers are tied to viewLifecycleOwner, so they stop receiving values when the
        // view is destroyed and are registered again for each new view. The second argument picks
        // which handling the observer applies to that stream.
        viewModel.status.observe(viewLifecycleOwner, UpdateFirmwareObserver(this, 0))
        viewModel.updateDataState.observe(viewLifecycleOwner, UpdateFirmwareObserver(this, 1))
        viewModel.deviceInfoDataState.observe(viewLifecycleOwner, UpdateFirmwareObserver(this, 2))
        viewModel.timeLimitReached.observe(viewLifecycleOwner, UpdateFirmwareObserver(this, 3))
        viewModel.percent.observe(viewLifecycleOwner, UpdateFirmwareObserver(this, 5))
    }

    /**
     * Leaves for the failure screen; a null message uses the generic update error.
     */
    fun showError(message: CharSequence?) {
        // navigateToFirmwareFailure is a suspend call, so it runs in the fragment's
        // lifecycleScope, which cancels it if the fragment is destroyed first.
        lifecycleScope.launch {
            navigateToFirmwareFailure(this@UpdateFirmwareFragment, message ?: getString(R.string.error_update_firmware))
        }
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so call this
     * only while attached.
     */
    fun errorMessageFor(error: ErrorEvent): String = UiUtils.describeError(error, requireContext())

    /**
     * Compares the appliance firmware with the released one.
     */
    suspend fun checkLocalVersion(): Any =
        when (val result = viewModel.getRepository().checkFirmware(false)) {
            is ErrorEvent -> ErrorResult(errorMessageFor(result))
            is ValueEvent<*> -> if (result.value == true) UpdateAvailableResult() else NoUpdateResult()
            else -> NoUpdateResult()
        }

    /**
     * Re-entered through UpdateFirmwareContinuation: the update failed for good.
     */
    suspend fun resumeUpdate(): Any? =
        navigateToFirmwareFailure(this, getString(R.string.error_update_firmware))

    companion object {
        // Makes performAction a static method for Java callers. The fragment argument is not used;
        // only the action is run.
        @JvmStatic
        fun performAction(fragment: UpdateFirmwareFragment, action: UpdateFirmwareAction) {
            action.invoke()
        }
    }
}
