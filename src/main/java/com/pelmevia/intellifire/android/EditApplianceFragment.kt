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

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.d_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pelmevia.intellifire.android.data.Appliance

import alerts.AlertDialogBuilder
import alerts.AlertParams

import views.ApplianceDiscoveryBinding

import java.util.ArrayList

import app.ui.ApplianceEditorActionListener
import app.ui.BaseToolbarFragment
import app.ui.Brand
import app.ui.DialogClickListener
import app.ui.EditApplianceObserver
import app.ui.FragmentStateObserver
import app.ui.LiveDataObserver

import app.firmware.ApplianceViewModel

class EditApplianceFragment : BaseToolbarFragment() {


    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Activity-scoped, so the dialog fragments below get this same instance through
     * requireActivity or parentFragment.
     */
    val viewModel: ApplianceViewModel by lazy { ViewModelProvider(requireActivity())[ApplianceViewModel::class.java] }

    private var themeResId = R.style.IntelliFire_Light

    override fun setThemeOverride(themeResId: Int) {
        this.themeResId = themeResId
    }

    override val defaultTheme: Int
        get() = themeResId

    //region View Binding
    private lateinit var binding: ApplianceDiscoveryBinding

    override fun setupSecondaryButton(button: ImageButton) {
        button.visibility = View.INVISIBLE
    }

    /**
     * missingId is moved forward before each lookup, so the exception below names the first view
     * that came back null. The root must be a ScrollView.
     */
    override fun createContent(inflater: LayoutInflater, container: FrameLayout): View {
        val view = inflater.inflate(R.layout.fragment_edit_appliance, container, false)
        var missingId = R.id.applianceNameEditText
        val applianceNameEditText = d_2.B(view, R.id.applianceNameEditText) as TextInputEditText?
        if (applianceNameEditText != null) {
            missingId = R.id.applianceNameInputLayout
            val applianceNameInputLayout = d_2.B(view, R.id.applianceNameInputLayout) as TextInputLayout?
            if (applianceNameInputLayout != null) {
                missingId = R.id.changeBrand
                val changeBrand = d_2.B(view, R.id.changeBrand) as Button?
                if (changeBrand != null) {
                    missingId = R.id.deleteButton
                    val deleteButton = d_2.B(view, R.id.deleteButton) as Button?
                    if (deleteButton != null) {
                        missingId = R.id.renameButton
                        val renameButton = d_2.B(view, R.id.renameButton) as ImageButton?
                        if (renameButton != null) {
                            binding = ApplianceDiscoveryBinding(
                                view as ScrollView, applianceNameEditText, applianceNameInputLayout,
                                changeBrand, deleteButton, renameButton, 5
                            )
                            return binding.root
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
            // Passing 0 for top, end and bottom clears any drawables there; only the start icon
            // remains.
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_edit, 0, 0, 0)
            text = "Edit Appliance (Ver.: 0.30.11)"
        }

        // All four observers use the fragment as owner, not viewLifecycleOwner.
        viewModel.statusFlow.observe(this, EditApplianceObserver(this, 0))

        viewModel.deleteResult.observe(this, EditApplianceObserver(this, 1))
        viewModel.brandResult.observe(this, EditApplianceObserver(this, 2))
        viewModel.renameResult.observe(this, EditApplianceObserver(this, 3))
    }
    //endregion


    class DeleteApplianceDialogFragment : DialogFragment() {
        companion object {
            const val DEFAULT_VALUE = 0
        }

        /**
         * Resolved from the activity, so it is the same ApplianceViewModel that
         * EditApplianceFragment uses while both run in one activity.
         */
        val viewModel by lazy { ViewModelProvider(requireActivity())[ApplianceViewModel::class.java] }

        override fun Y(): Dialog {
            val dialog = AlertDialogBuilder(P()).apply {
                setTitle(R.string.delete_appliance_confirmation_title)
                (params as AlertParams).message = ""
                setPositiveButton(R.string.yes, null)
                setNegativeButton(R.string.no, null)
            }.create()
            // Bound to this dialog fragment's lifecycle; the created dialog is handed to the
            // observer before it is returned.
            viewModel.statusFlow.observe(this, FragmentStateObserver(this, 3, dialog))
            return dialog
        }
    }

    class RenameApplianceDialogFragment : DialogFragment() {
        companion object {
            const val DEFAULT_VALUE = 0
        }
        private lateinit var appliance: Appliance
        override fun Y(): Dialog {

            val inflater = LayoutInflater.from(k())
            // Inflated without a parent, so layout parameters on the root of fragment_edit_text
            // are not applied.
            val content = inflater.inflate(R.layout.fragment_edit_text, null)

            // editText is set here and read in onCreateView, so this must run first or the
            // lateinit read throws.
            editText = content.findViewById(R.id.editText)

            return AlertDialogBuilder(k()!!, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar).apply {
                setTitle(R.string.rename_appliance_title)

                (params as AlertParams).view = content
                setPositiveButton(R.string.ok, DialogClickListener(this@RenameApplianceDialogFragment, 4))
                setDismissButton(R.string.cancel)
            }.create()
        }

        /**
         * Requires this fragment to be a child of EditApplianceFragment: a null parent throws
         * NullPointerException and any other parent type throws ClassCastException. Returning null
         * leaves the dialog's own content as the only view.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            editText.requestFocus()
            // Asks for the soft keyboard once the window takes focus; a null dialog or window
            // skips this silently.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            editText.setOnEditorActionListener(ApplianceEditorActionListener(this))
            (parentFragment!! as EditApplianceFragment).viewModel.statusFlow.observe(this, LiveDataObserver(3, this))
            return null
        }

        private lateinit var editText: EditText
    }

    class ChangeBrandDialogFragment : DialogFragment() {
        companion object {
            const val DEFAULT_VALUE = 0
        }
        private val brands : ArrayList<Brand>

        init {
            brands = arrayListOf<Brand>()
            // INTELLIFIRE is never offered. The other brands keep their declaration order, and the
            // list is built once per fragment instance.
            Brand.values().forEach { brand -> if (brand != Brand.INTELLIFIRE) brands.add(brand)}
        }

        override fun Y(): Dialog {
            val builder = AlertDialogBuilder(P())
            builder.setTitle(R.string.change_brand_to)
            val adapter = BrandListAdapter(P(), brands)
            val listener = DialogClickListener(this, 2)
            val params = builder.params as AlertParams
            params.adapter = adapter
            params.onClickListener = listener
            builder.setDismissButton(R.string.cancel)
            return builder.create()
        }

    }
}
