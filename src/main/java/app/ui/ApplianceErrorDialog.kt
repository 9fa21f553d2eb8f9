/*
 * Shows an alert dialog for the appliance named by the "serial" argument and keeps its message and
 * title in step with the view model. Each text is switchMapped from the repository's
 * observeBySerial stream through ApplianceFlowFunction and passed to a DialogTextObserver, which
 * closes the dialog once that text turns null or empty.
 */
package app.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Transformations
import app.firmware.ApplianceFlowFunction
import app.firmware.ApplianceErrorViewModel
import com.pelmevia.intellifire.android.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ApplianceErrorDialog : DialogFragment() {

	/**
	 * requireArguments throws when no arguments were set, so the serial must be supplied before
	 * the view model is first read.
	 */
	private val viewModel: ApplianceErrorViewModel by viewModel { parametersOf(requireArguments().getString("serial")) }

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val builder = AlertDialog.Builder(
			requireActivity(),
			android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar
		)

		builder.setTitle(R.string.error_appliance_errors_dialog_title)
			.setMessage("")
			.setPositiveButton(R.string.ok, null)

		return builder.create()
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View? {
		val messageViewModel = viewModel
		// Owned by the fragment itself, since onCreateView returns no view and so there is no view
		// lifecycle to observe with.
		Transformations.switchMap(
			messageViewModel.repository.observeBySerial(),
			ApplianceFlowFunction(messageViewModel, 0)
		).observe(this, DialogTextObserver(this, 0))

		val titleViewModel = viewModel
		Transformations.switchMap(
			titleViewModel.repository.observeBySerial(),
			ApplianceFlowFunction(titleViewModel, 1)
		).observe(this, DialogTextObserver(this, 1))

		return null
	}
}
