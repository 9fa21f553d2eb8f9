/*
 * Base for screens under a shared app bar. onCreateView inflates fragment_toolbar, checks that
 * each required view is present, wraps them in bindings and places the subclass's createContent
 * view in the content frame. onViewCreated then wires the two toolbar buttons through overridable
 * setup methods, so binding must already be set by then. One loading dialog is tracked in
 * loadingDialog and is found again by tag in the child fragment manager after the fragment is
 * recreated.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.appbar.AppBarLayout
import com.pelmevia.intellifire.android.R
import androidx.viewbinding.ViewBindings
import app.databinding.AppBarBinding
import app.databinding.ApplianceBinding

abstract class BaseToolbarFragment : ThemeOverrideFragment() {
    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ApplianceBinding

    /**
     * Null while no loading dialog is tracked; showLoadingDialog and dismissLoadingDialog keep it
     * in step with the dialog on screen.
     */
    @JvmField
    var loadingDialog: DialogFragment? = null

    /**
     * Set in onCreateView for subclasses to use afterwards, as are infoButton and
     * mainLogoImageView.
     */
    lateinit var titleTextView: TextView

    lateinit var infoButton: ImageButton

    lateinit var mainLogoImageView: ImageView

    /**
     * Called once per onCreateView with the content frame as root. The returned view is added to
     * that frame here, so it must not already have a parent, or addView throws.
     */
    abstract fun createContent(inflater: LayoutInflater, root: FrameLayout): View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_toolbar, container, false)
        // missingId holds the id of the lookup in progress. When a lookup returns null, control
        // leaves the nesting with that id still set, and the exception names it. For example, if
        // content is found but main is not, the message names R.id.main.
        var missingId = R.id.content
        val content = ViewBindings.findChildViewById<FrameLayout>(view, R.id.content)
        if (content != null) {
            missingId = R.id.main
            val main = ViewBindings.findChildViewById<View>(view, R.id.main)
            if (main != null) {
                // The app bar children use the same scheme but are searched inside main rather
                // than the root.
                var missingMainId = R.id.divider
                val divider = ViewBindings.findChildViewById<View>(main, R.id.divider)
                if (divider != null) {
                    missingMainId = R.id.infoButton
                    val infoButtonView = ViewBindings.findChildViewById<ImageButton>(main, R.id.infoButton)
                    if (infoButtonView != null) {
                        missingMainId = R.id.linearLayout
                        val linearLayout = ViewBindings.findChildViewById<ConstraintLayout>(main, R.id.linearLayout)
                        if (linearLayout != null) {
                            missingMainId = R.id.mainLogoImageView
                            val mainLogoView = ViewBindings.findChildViewById<ImageView>(main, R.id.mainLogoImageView)
                            if (mainLogoView != null) {
                                missingMainId = R.id.primaryToolbarButton
                                val primaryToolbarButton =
                                    ViewBindings.findChildViewById<ImageButton>(main, R.id.primaryToolbarButton)
                                if (primaryToolbarButton != null) {
                                    missingMainId = R.id.secondaryToolbarButton
                                    val secondaryToolbarButton =
                                        ViewBindings.findChildViewById<ImageButton>(main, R.id.secondaryToolbarButton)
                                    if (secondaryToolbarButton != null) {
                                        missingMainId = R.id.titleTextView
                                        val titleView = ViewBindings.findChildViewById<TextView>(main, R.id.titleTextView)
                                        if (titleView != null) {
                                            // main must be an AppBarLayout and the root a
                                            // LinearLayout, or these casts throw
                                            // ClassCastException.
                                            val appBar = AppBarBinding(
                                                main as AppBarLayout, divider, infoButtonView, linearLayout,
                                                mainLogoView, primaryToolbarButton, secondaryToolbarButton, titleView
                                            )
                                            binding = ApplianceBinding(view as LinearLayout, content, appBar, 1)
                                            titleTextView = titleView
                                            // The content frame is firstView and the app bar
                                            // binding is secondView, which is the order given to
                                            // ApplianceBinding above. These casts and
                                            // onViewCreated rely on that order.
                                            infoButton = (binding.secondView as AppBarBinding).infoButton as ImageButton
                                            mainLogoImageView =
                                                (binding.secondView as AppBarBinding).mainLogoImageView as ImageView

                                            val contentLayout = binding.firstView as FrameLayout
                                            contentLayout.addView(createContent(inflater, contentLayout))

                                            return binding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any app bar child is missing; the id is resolved against main's
                // resources.
                val resourceName = main.resources.getResourceName(missingMainId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupPrimaryButton((binding.secondView as AppBarBinding).primaryToolbarButton as ImageButton)
        setupSecondaryButton((binding.secondView as AppBarBinding).secondaryToolbarButton as ImageButton)
    }

    /**
     * By default the primary toolbar button acts as the back action.
     */
    open fun setupPrimaryButton(button: ImageButton) {
        button.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun setupSecondaryButton(button: ImageButton) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // After recreation, the child fragment manager brings back a dialog shown under this tag.
        // Keeping a reference lets dismissLoadingDialog close it and stops showLoadingDialog from
        // adding a second one.
        loadingDialog = childFragmentManager.findFragmentByTag("LoadingDialogFragment") as DialogFragment?
    }

    fun showLoadingDialog() {
        // A second call while a dialog is tracked does nothing.
        if (loadingDialog == null) {
            val dialog: DialogFragment = LoadingDialogFragment()
            dialog.show(childFragmentManager, "LoadingDialogFragment")
            loadingDialog = dialog
        }
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        // Clearing the field lets the next showLoadingDialog create a new dialog. With none
        // tracked, the call only clears it again.
        loadingDialog = null
    }
}
