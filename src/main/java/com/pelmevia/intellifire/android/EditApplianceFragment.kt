/*
 * Builds an appliance editing screen and three dialog fragments nested in it. createContent binds
 * the name field and its layout plus the change-brand, delete and rename buttons. onViewCreated
 * sets the toolbar title and observes the status, delete, brand and rename results of an
 * ApplianceViewModel created for the serial argument. The delete and rename dialogs reach that
 * same view model by casting parentFragment, so they work only when added as children of this
 * fragment. The brand dialog lists every Brand except INTELLIFIRE.
 */
package com.pelmevia.intellifire.android

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ScrollView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pelmevia.intellifire.android.data.Appliance

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import app.databinding.ApplianceDiscoveryBinding

import java.util.ArrayList

import app.ui.ApplianceEditorActionListener
import app.ui.BaseToolbarFragment
import app.ui.Brand
import app.ui.DialogClickListener
import app.ui.EditApplianceFragmentArgs
import app.ui.EditApplianceObserver
import app.ui.FragmentStateObserver
import app.ui.LiveDataObserver

import app.firmware.ApplianceViewModel

class EditApplianceFragment : BaseToolbarFragment() {


    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Built by Koin for the "serial" argument; the dialog fragments below get this same instance
     * through parentFragment.
     */
    val viewModel: ApplianceViewModel by viewModel { parametersOf(EditApplianceFragmentArgs.fromBundle(requireArguments()).serial) }

    private var themeResId = R.style.IntelliFire_Light

    override val defaultTheme: Int
        get() = themeResId

    //region View Binding
    lateinit var contentBinding: ApplianceDiscoveryBinding

    override fun setupSecondaryButton(button: ImageButton) {
        button.visibility = View.INVISIBLE
    }

    override fun createContent(inflater: LayoutInflater, container: FrameLayout): View {
        val view = inflater.inflate(R.layout.fragment_edit_appliance, container, false)
        // missingId is moved to each view's ID before its lookup, so the exception names the first
        // absent view. For example, if the name field and layout exist but changeBrand does not,
        // the message gives changeBrand's resource name.
        var missingId = R.id.applianceNameEditText
        val applianceNameEditText = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.applianceNameEditText)
        if (applianceNameEditText != null) {
            missingId = R.id.applianceNameInputLayout
            val applianceNameInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.applianceNameInputLayout)
            if (applianceNameInputLayout != null) {
                missingId = R.id.changeBrand
                val changeBrand = ViewBindings.findChildViewById<Button>(view, R.id.changeBrand)
                if (changeBrand != null) {
                    missingId = R.id.deleteButton
                    val deleteButton = ViewBindings.findChildViewById<Button>(view, R.id.deleteButton)
                    if (deleteButton != null) {
                        missingId = R.id.renameButton
                        val renameButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.renameButton)
                        if (renameButton != null) {
                            // The root has to be a ScrollView, or this cast throws
                            // ClassCastException.
                            contentBinding = ApplianceDiscoveryBinding(
                                view as ScrollView, applianceNameEditText, applianceNameInputLayout,
                                changeBrand, deleteButton, renameButton, 5
                            )
                            return contentBinding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    //endregion View Binding

    //region Lifecycle Methods
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleTextView.apply {
            // Passing 0 for top, end and bottom clears any drawables the title had there, leaving
            // only ic_edit at the start.
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_edit, 0, 0, 0)
            text = "Edit Appliance (Ver.: 0.30.11)"
        }

        // All four observers follow the view's lifecycle, so a new view does not add a second set.
        viewModel.statusFlow.observe(viewLifecycleOwner, EditApplianceObserver(this, 0))

        viewModel.deleteResult.observe(viewLifecycleOwner, EditApplianceObserver(this, 1))
        viewModel.brandResult.observe(viewLifecycleOwner, EditApplianceObserver(this, 2))
        viewModel.renameResult.observe(viewLifecycleOwner, EditApplianceObserver(this, 3))
    }
    //endregion


    class DeleteApplianceDialogFragment : DialogFragment() {
        companion object {
            const val DEFAULT_VALUE = 0
        }

        /**
         * Taken from the parent fragment, so it is the same ApplianceViewModel that
         * EditApplianceFragment uses.
         */
        val viewModel by lazy { (parentFragment as EditApplianceFragment).viewModel }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = AlertDialog.Builder(requireActivity()).apply {
                setTitle(R.string.delete_appliance_confirmation_title)
                setMessage("")
                // Both buttons get null listeners, so either one only dismisses the dialog.
                setPositiveButton(R.string.yes, null)
                setNegativeButton(R.string.no, null)
            }.create()
            // Reading viewModel here builds the lazy, and the parentFragment cast throws if the
            // dialog is not a child of EditApplianceFragment. The observer is tied to this dialog
            // fragment's lifecycle and is given the created dialog.
            viewModel.statusFlow.observe(this, FragmentStateObserver(this, 3, dialog))
            return dialog
        }
    }

    class RenameApplianceDialogFragment : DialogFragment() {
        companion object {
            const val DEFAULT_VALUE = 0
        }
        @JvmField
        var appliance: Appliance? = null
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

            val inflater = LayoutInflater.from(requireContext())
            // Inflated with no parent because the AlertDialog takes it through setView.
            val content = inflater.inflate(R.layout.fragment_edit_text, null)

            // Set here because DialogFragment calls onCreateDialog before onCreateView, which
            // reads editText; if that order changed, the lateinit access would throw.
            editText = content.findViewById(R.id.editText)

            return AlertDialog.Builder(requireContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar).apply {
                setTitle(R.string.rename_appliance_title)

                setView(content)
                // Only OK has a listener; Cancel just dismisses the dialog.
                setPositiveButton(R.string.ok, DialogClickListener(this@RenameApplianceDialogFragment, 4))
                setNegativeButton(R.string.cancel, null)
            }.create()
        }

        /**
         * Returns null, so the fragment adds no view of its own and the dialog keeps the content
         * given to setView. This method is used only for its setup steps.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            editText.requestFocus()
            // The dialog already exists at this point, so its window can be asked to show the soft
            // keyboard for the focused field.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            editText.setOnEditorActionListener(ApplianceEditorActionListener(this))
            (parentFragment!! as EditApplianceFragment).viewModel.statusFlow.observe(this, LiveDataObserver(3, this))
            return null
        }

        lateinit var editText: EditText
    }

    class ChangeBrandDialogFragment : DialogFragment() {
        companion object {
            const val DEFAULT_VALUE = 0
        }
        val brands : ArrayList<Brand>

        /**
         * Runs at construction and copies Brand.values() in declaration order, skipping
         * INTELLIFIRE. For example, values X, INTELLIFIRE, Y give the list X, Y.
         */
        init {
            brands = arrayListOf<Brand>()
            Brand.values().forEach { brand -> if (brand != Brand.INTELLIFIRE) brands.add(brand)}
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(R.string.change_brand_to)
            val adapter = BrandListAdapter(requireActivity(), brands)
            // AlertDialog passes this listener the tapped row's position. That position counts
            // rows of the adapter built from brands, not positions in Brand.values().
            val listener = DialogClickListener(this, 2)
            builder.setAdapter(adapter, listener)
            // Cancel has no listener and only dismisses the dialog.
            builder.setNegativeButton(R.string.cancel, null)
            return builder.create()
        }

    }
}
