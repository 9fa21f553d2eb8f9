/*
 * Builds a change-password screen. createContent binds an action button, two password fields with
 * their input layouts, and a user name text into a TimerControlBinding. onViewCreated sets the
 * toolbar title and icon, attaches a click listener to the button, and observes the account data
 * and state of a RepositoryViewModel. binding is lateinit, so createContent has to run before
 * onViewCreated reads it.
 */
package com.pelmevia.intellifire.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import app.databinding.TimerControlBinding

import app.ui.BaseToolbarFragment
import app.ui.FragmentStateObserver
import app.ui.LiveDataObserver
import app.ui.LoadingDialogFragment
import app.ui.WizardButtonListener

import app.firmware.RepositoryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordFragment : BaseToolbarFragment() {

    /**
     * This field holds the Lazy itself, not a by delegate, so every use goes through
     * viewModel.value, which creates or fetches the RepositoryViewModel on first access.
     */
    @JvmField
    val viewModel = viewModel<RepositoryViewModel>()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Returned by defaultTheme. Nothing in this class reassigns it, so the light IntelliFire style
     * is the only theme used.
     */
    private var themeResId = R.style.IntelliFire_Light

    override val defaultTheme: Int
        get() = themeResId

    //region View Binding
    lateinit var binding: TimerControlBinding

    override fun setupSecondaryButton(button: ImageButton) {
        button.visibility = View.INVISIBLE // Hide the button.
    }

    override fun createContent(inflater: LayoutInflater, container: FrameLayout): View {
        val view = inflater.inflate(R.layout.fragment_change_password, container, false)
        // Each lookup first moves missingId to that view's ID. The exception therefore names the
        // first absent view, in this order: actionButton, confirmation field, confirmation layout,
        // new password field, new password layout, userNameText.
        var missingId = R.id.actionButton
        val actionButton = ViewBindings.findChildViewById<View>(view, R.id.actionButton) as Button?
        if (actionButton != null) {
            missingId = R.id.newPasswordConfirmationEditText
            val newPasswordConfirmationEditText =
                ViewBindings.findChildViewById<View>(view, R.id.newPasswordConfirmationEditText) as TextInputEditText?
            if (newPasswordConfirmationEditText != null) {
                missingId = R.id.newPasswordConfirmationInputLayout
                val newPasswordConfirmationInputLayout =
                    ViewBindings.findChildViewById<View>(view, R.id.newPasswordConfirmationInputLayout) as TextInputLayout?
                if (newPasswordConfirmationInputLayout != null) {
                    missingId = R.id.newPasswordEditText
                    val newPasswordEditText = ViewBindings.findChildViewById<View>(view, R.id.newPasswordEditText) as TextInputEditText?
                    if (newPasswordEditText != null) {
                        missingId = R.id.newPasswordInputLayout
                        val newPasswordInputLayout = ViewBindings.findChildViewById<View>(view, R.id.newPasswordInputLayout) as TextInputLayout?
                        if (newPasswordInputLayout != null) {
                            missingId = R.id.userNameText
                            val userNameText = ViewBindings.findChildViewById<View>(view, R.id.userNameText) as TextView?
                            if (userNameText != null) {
                                // The root is cast to LinearLayout; a layout with any other root
                                // type throws ClassCastException here.
                                binding = TimerControlBinding(
                                    view as LinearLayout, actionButton, newPasswordConfirmationEditText,
                                    newPasswordConfirmationInputLayout, newPasswordEditText, newPasswordInputLayout,
                                    userNameText
                                )
                                return binding.rootView as LinearLayout
                            }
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
            setText(R.string.change_password)
            // The old drawables are read before the change because the next call passes 0 for top,
            // end and bottom, which clears those three.
            val previousDrawables = compoundDrawablesRelative
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_edit, 0, 0, 0)
            // Reading again gives the ic_edit Drawable just loaded from its resource ID, which the
            // Drawable overload below needs. Example: a title with a bottom drawable loses it on
            // the first call and gets it back from previousDrawables[3] on the second.
            val updatedDrawables = compoundDrawablesRelative
            // Only the start drawable is replaced, the others are kept
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                updatedDrawables[0], previousDrawables[1], previousDrawables[2], previousDrawables[3]
            )
        }

        (binding.actionButton as Button).setOnClickListener(WizardButtonListener(1, this))
        // Both observers use the fragment itself, not viewLifecycleOwner, as lifecycle owner, so
        // they stay registered until the fragment is destroyed rather than its view.
        viewModel.value.accountLiveData.observe(this, LiveDataObserver(2, this))
        viewModel.value.state.observe(this, FragmentStateObserver(this, 2, view))
    }

    //endregion
}
