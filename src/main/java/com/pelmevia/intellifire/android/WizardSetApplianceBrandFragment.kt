/*
 * Runs the wizard step where the user picks an appliance brand from a grid. onCreateView binds the
 * list and the Continue button into ApplianceBinding. onViewCreated gives the list a three-column
 * grid layout and a PickerAdapter, and hands item and button events to FragmentCallback and
 * WizardButtonListener. The lateinit binding must be set by onCreateView before onViewCreated
 * reads it.
 */
package com.pelmevia.intellifire.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.firmware.LocalNetworkViewModel
import app.databinding.ApplianceBinding
import app.ui.FragmentCallback
import app.ui.PickerAdapter
import app.ui.ViewModelFactory
import app.ui.ViewModelStoreOwnerProvider
import app.ui.WizardButtonListener

class WizardSetApplianceBrandFragment : Fragment() {
    lateinit var binding: ApplianceBinding
    /**
     * Built on first access only; nothing in this class reads it directly.
     */
    val viewmodel: LocalNetworkViewModel by lazy { ViewModelFactory(this, ViewModelStoreOwnerProvider(10, this), 10).invoke() as LocalNetworkViewModel }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_wizard_set_appliance_brand, container, false)

        // Look up each required view; the first one missing is reported below
        var missingId = R.id.brandsRecyclerView
        // Stops at the first missing view; missingId then holds that view's id for the exception
        // below.
        run {
            val brandsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.brandsRecyclerView) ?: return@run
            missingId = R.id.continueButton
            val continueButton = ViewBindings.findChildViewById<Button>(view, R.id.continueButton) ?: return@run

            // onViewCreated reads the list back through binding.content and casts it to
            // RecyclerView, so the layout must keep that view type.
            this.binding = ApplianceBinding(
                view as LinearLayout,
                brandsRecyclerView,
                continueButton,
                2
            )
            return binding.root
        }
        // Turns the numeric id into a readable resource name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.content as RecyclerView).apply {
            // Three items per row; for example, seven brands fill rows of 3, 3 and 1.
            layoutManager = GridLayoutManager(view.context, 3)
            // Tells RecyclerView that adapter changes do not change its own size, so it can skip
            // relayout of itself.
            setHasFixedSize(true)
            // this@WizardSetApplianceBrandFragment is needed because inside apply, this refers to
            // the RecyclerView.
            adapter = PickerAdapter(3, FragmentCallback(5, this@WizardSetApplianceBrandFragment))
        }

        (binding.continueButton as Button).setOnClickListener(WizardButtonListener(9, this))
    }

}
