/*
 * Dialog that starts a firmware update for the appliance in the "serial" argument and shows its
 * progress. In a DialogFragment, onCreateDialog runs before onCreateView, so onCreateDialog sets
 * serial, builds the binding and starts the update. onCreateView then observes the view model's
 * status and returns the same root. The view model is created on first access with serial as its
 * parameter, so serial must be assigned before that access.
 */
package app.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.firmware.FirmwareStatusViewModel
import com.google.android.material.button.MaterialButton
import com.pelmevia.intellifire.android.R
import app.databinding.ApplianceDiscoveryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class UpdateFireplaceDialog : DialogFragment() {

	lateinit var binding: ApplianceDiscoveryBinding
	/**
	 * Its first access is the startUpdate call in onCreateDialog, which comes after serial has
	 * been set.
	 */
	private val viewModel: FirmwareStatusViewModel by viewModel { parametersOf(serial) }

	lateinit var serial: String

	companion object {
		const val REQUEST_NONE = 0
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View? {
		// Status changes go to a LiveDataObserver owned by the fragment itself.
		viewModel.statusLiveData.observe(this, LiveDataObserver(7, this))

		return binding.root as ConstraintLayout
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// A missing argument gives an empty serial instead of throwing.
		serial = arguments?.getString("serial") ?: ""

		// Inflated with no parent, because the AlertDialog receives it through setView.
		val view = LayoutInflater.from(context)
			.inflate(R.layout.fragment_update_fireplace, null, false)
		// missingId tracks the lookup in progress, so the first view found missing is the one
		// named in the exception at the end.
		var missingId = R.id.actionButton
		val actionButton: View? = ViewBindings.findChildViewById<MaterialButton>(view, R.id.actionButton)
		if (actionButton != null) {
			missingId = R.id.progressStatus
			val progressStatus = ViewBindings.findChildViewById<TextView>(view, R.id.progressStatus)
			if (progressStatus != null) {
				missingId = R.id.statusAsset
				val statusAsset = ViewBindings.findChildViewById<ImageView>(view, R.id.statusAsset)
				if (statusAsset != null) {
					missingId = R.id.updateStatusDescription
					val updateStatusDescription = ViewBindings.findChildViewById<TextView>(view, R.id.updateStatusDescription)
					if (updateStatusDescription != null) {
						missingId = R.id.updateStatusTitle
						val updateStatusTitle = ViewBindings.findChildViewById<TextView>(view, R.id.updateStatusTitle)
						if (updateStatusTitle != null) {
							binding = ApplianceDiscoveryBinding(
								view as ConstraintLayout,
								actionButton,
								progressStatus,
								statusAsset,
								updateStatusDescription,
								updateStatusTitle,
								7
							)

							actionButton.setOnClickListener {
								dismiss()
							}

							// The update starts only after every required view has been found and
							// bound.
							viewModel.startUpdate()

							val builder = AlertDialog.Builder(requireContext(), R.style.IntelliFire_Light_Dialog)

							builder.setView(binding.root as ConstraintLayout)

							return builder.create()
						}
					}
				}
			}
		}
		// Reached when any of the five looked-up views is missing.
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}
}
