package com.pelmevia.intellifire.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.databinding.ApplianceControlBinding

import com.google.android.material.bottomnavigation.BottomNavigationView

import kotlinx.coroutines.launch

import navigation.BottomNavListener

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import app.ui.ApplianceControlFragmentArgs
import app.ui.ApplianceDialogClickListener
import app.ui.ApplianceNavClickListener
import app.ui.ApplianceObserver
import app.ui.BaseToolbarFragment
import app.ui.Brand
import app.ui.FragmentStateObserver

import app.util.UiUtils

import app.firmware.ApplianceViewModel
import app.firmware.ApplianceSyncJob
import com.pelmevia.intellifire.android.data.Appliance

class ApplianceControlFragment : BaseToolbarFragment() {

    /**
     * Built by Koin for this screen's serial and kept by this fragment; the four control tabs
     * read it from here.
     */
    val viewModel: ApplianceViewModel by viewModel { parametersOf(ApplianceControlFragmentArgs.fromBundle(requireArguments()).applianceSerialNumber) }

    // Brand of the first appliance value seen; a later different brand re-themes the screen
    @JvmField
    var currentBrand: String? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var selectedApplianceId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This writes to the enum constant itself, so every later reader of
        // VERMONT_CASTINGS.logoRes in the process sees this drawable.
        Brand.VERMONT_CASTINGS.logoRes = R.drawable.brand_vermont_castings_logo
        // The safety dialog shows only on a fresh start, not when saved state is restored, and
        // never in single-appliance mode.
        if ((savedInstanceState == null) && !ApplianceControlFragmentArgs.fromBundle(requireArguments()).isSingleApplianceMode)
            ShowSafetyConfirmationDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (controlBinding.bottomNavigationView as BottomNavigationView).setOnNavigationItemSelectedListener( BottomNavListener(this) )
        (controlBinding.bottomNavigationView as BottomNavigationView).selectedItemId = R.id.flame

        viewModel.run {
            commandResult.value = null
            // Cancel the previous refresh job before starting a new one
            refreshJob?.cancel()
            // The job is stored on the view model so that the next onViewCreated can find and
            // cancel it.
            refreshJob = viewModelScope.launch { ApplianceSyncJob(this@run).run() }
            statusFlow.observeForever(statusObserver)
        }
        viewModel.applianceEvents.observe(viewLifecycleOwner, ApplianceObserver(this, 0))
        viewModel.statusFlow.observe(viewLifecycleOwner, ApplianceObserver(this, 1))
        viewModel.commandResult.observe(viewLifecycleOwner, ApplianceObserver(this, 2))

        viewModel.statusLiveData.observe(viewLifecycleOwner, FragmentStateObserver(this, 1, view))
        // The other command results show their errors the same way
        viewModel.state.observe(viewLifecycleOwner, FragmentStateObserver(this, 1, view))
        viewModel.pilotResult.observe(viewLifecycleOwner, FragmentStateObserver(this, 1, view))
        viewModel.powerLevelState.observe(viewLifecycleOwner, FragmentStateObserver(this, 1, view))

        // Like the observers above, this one follows the view's lifecycle and is removed when the
        // view is destroyed, so a return to this screen does not add a second set.
        viewModel.reviewPrompt.observe(viewLifecycleOwner, ApplianceObserver(this, 3))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // The flame item is selected again after super.onViewStateRestored, replacing any other tab left selected.
        super.onViewStateRestored(savedInstanceState)
        (controlBinding.bottomNavigationView as BottomNavigationView).selectedItemId = R.id.flame
    }

    override fun setupPrimaryButton(button: ImageButton) {
        // In single-appliance mode the base primary button setup is skipped: the user icon and its
        // own click handler are used instead.
        if (ApplianceControlFragmentArgs.fromBundle(requireArguments()).isSingleApplianceMode) {
            button.setImageResource((R.drawable.ic_user_saint))
            button.setOnClickListener(ApplianceNavClickListener(this, 0))
        } else
            super.setupPrimaryButton(button)
    }

    override fun setupSecondaryButton(button: ImageButton) {
        button.setOnClickListener(ApplianceNavClickListener(this, 1))
    }

    private lateinit var controlBinding: ApplianceControlBinding

    override fun createContent(inflater: LayoutInflater, container: FrameLayout) : View {
        val view = inflater.inflate(R.layout.fragment_appliance_control, container, false)
        var missingId = R.id.applianceControlsHost
        // Each lookup must return non-null; missingId names the first absent view in the exception
        // below.
        val applianceControlsHost = ViewBindings.findChildViewById<FrameLayout>(view, R.id.applianceControlsHost)
        if (applianceControlsHost != null) {
            missingId = R.id.bottomNavigationView
            val bottomNavigationView = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.bottomNavigationView)
            if (bottomNavigationView != null) {
                val root = view as LinearLayout
                controlBinding = ApplianceControlBinding(root, applianceControlsHost, bottomNavigationView, 29, 0)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // region Safety Confirmation Dialog
    private fun ShowSafetyConfirmationDialog() {
        AlertDialog.Builder(requireActivity()).apply {
            setMessage(R.string.safety_confirmation_dialog_message)
            setPositiveButton(R.string.ok, ApplianceDialogClickListener(this@ApplianceControlFragment, 0))
            setCancelable(false)
            // cancelable is false, so back or an outside tap cannot close the dialog; one of the
            // two buttons must be chosen.
            setNegativeButton(R.string.cancel, ApplianceDialogClickListener(this@ApplianceControlFragment, 1))
        }.show()
    }

    /**
     * Returns true and passes false to heaterDialogShown only when the selected appliance has pilot set
     * and brand codename "SLE", and then only if no prompt is pending or consumePromptFromFlame is
     * true. Example: pilot set, "SLE", prompt value null counts as pending, so only
     * consumePromptFromFlame = true gives true. Every other case returns false and leaves the
     * prompt as it is.
     */
    fun consumeSafetyPrompt(consumePromptFromFlame: Boolean) : Boolean {
        val appliance = viewModel.selectedAppliance
        if (appliance != null && UiUtils.isTrue(appliance.pilot) && appliance.brandCodename == "SLE") {
            // A missing prompt value counts as a pending prompt
            val promptPending = (viewModel.heaterDialogShown?.value as Boolean?) ?: true
            if (!promptPending || consumePromptFromFlame) {
                viewModel.heaterDialogShown.value = false
                return true
            }
        }
        return false
    }

    // Each appliance update may bring the pending heater-disabled prompt
    fun updateApplianceStatus(appliance: Appliance?) {
        consumeSafetyPrompt(false)
    }

    //endregion Safety Confirmation Dialog

}
