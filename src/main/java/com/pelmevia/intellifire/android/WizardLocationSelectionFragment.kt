/*
 * Lets the user pick a location for the setup wizard. The inflated layout supplies an add button,
 * a continue button and a RecyclerView, which onViewCreated fills through a PickerAdapter fed by
 * the location list view model's locations. A selection already stored in the wizard view model is
 * pushed back into the adapter and enables continue. Both buttons get click listeners from
 * LocationWizardClickListener.
 */
package com.pelmevia.intellifire.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.FragmentCallback
import app.ui.LiveDataObserver
import app.ui.LocationWizardClickListener
import app.ui.PickerAdapter
import app.ui.ViewModelFactory
import app.ui.ViewModelSelector
import app.ui.ViewModelStoreOwnerProvider
import app.core.ThreeViewBinding
import app.firmware.LocalNetworkViewModel
import app.firmware.LocationListViewModel

class WizardLocationSelectionFragment : Fragment() {
    companion object { const val DEFAULT_FLAG = 0 }

    /**
     * Binding by position: firstView is the add button, secondView the continue button and
     * thirdView the RecyclerView.
     */
    lateinit var binding: ThreeViewBinding

    val locationListViewModel = lazy(
        ViewModelSelector(this, null, 17)
    )

    @JvmField
    val wizardViewModel = lazy(
        ViewModelFactory(this, ViewModelStoreOwnerProvider(8, this), 8)
    )

    /**
     * Created with the fragment rather than with its view, so the same adapter and its selection
     * are reused when the view is recreated.
     */
    @JvmField
    val locationAdapter = PickerAdapter(
        1,
        FragmentCallback(3, this)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_wizard_location_selection,
            container,
            false
        )

        // id is updated before each lookup, so the exception names the first missing view. For
        // example, it names locationsRecyclerView when both buttons exist but the list does not.
        var id = R.id.addLocationButton
        val addLocationButton = ViewBindings.findChildViewById<Button>(view, R.id.addLocationButton)
        if (addLocationButton != null) {
            id = R.id.continueButton
            val continueButton = ViewBindings.findChildViewById<Button>(view, R.id.continueButton)
            if (continueButton != null) {
                id = R.id.locationsRecyclerView
                val locationsRecyclerView =
                    ViewBindings.findChildViewById<RecyclerView>(view, R.id.locationsRecyclerView)
                if (locationsRecyclerView != null) {
                    this.binding = ThreeViewBinding(
                        view as LinearLayout,
                        addLocationButton,
                        continueButton,
                        locationsRecyclerView,
                        18
                    )
                    return binding.root
                }
            }
        }

        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding

        (binding.thirdView as RecyclerView).setAdapter(locationAdapter)

        val context = view.getContext()

        (binding.thirdView as RecyclerView).setLayoutManager(LinearLayoutManager(context))

        (locationListViewModel.value as LocationListViewModel).locations
            .observe(
                this,
                LiveDataObserver(12, this)
            )

        // When this is null, the adapter keeps its own selection and the continue button's enabled
        // state is left unchanged.
        val selection =
            (wizardViewModel.value as LocalNetworkViewModel).selectedLocation

        selection?.let {
            locationAdapter.selection = it

            (wizardViewModel.value as LocalNetworkViewModel).selectedLocation = it

            (binding.secondView as Button).setEnabled(true)
        }

        (binding.firstView as Button).setOnClickListener(
            LocationWizardClickListener(this, 0)
        )

        (binding.secondView as Button).setOnClickListener(
            LocationWizardClickListener(this, 1)
        )
    }
}
