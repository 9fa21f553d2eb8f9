/*
 * Flame control tab nested under ApplianceControlFragment that shares the parent's
 * ApplianceViewModel. onCreateView inflates fragment_flame_control and checks each required view,
 * including those inside the height button, height progress and seek bar groups, then wraps them
 * all in EditApplianceBinding. onViewCreated sends the flame and heater toggles to the view model,
 * observes statusFlow to redraw this tab, and registers the parent's own status handler with the
 * parent as owner. updateHeightButtons enables the height buttons from the current height and
 * flame state.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.firmware.ApplianceViewModel
import com.pelmevia.intellifire.android.ApplianceControlFragment
import com.pelmevia.intellifire.android.R
import com.pelmevia.intellifire.android.widget.ToggleWithHeadlineLayout
import app.databinding.EditApplianceBinding
import app.databinding.ApplianceBinding
import app.databinding.SeekBarBinding
import app.databinding.AppBarBinding

class FlameControlFragment : ThemeOverrideFragment() {
    /**
     * Set in onCreateView. onViewCreated and updateHeightButtons read it, so updateHeightButtons
     * must not run before the view exists.
     */
    lateinit var binding: EditApplianceBinding

    /**
     * Looked up lazily one level up. It is null when this fragment is not nested under
     * ApplianceControlFragment, and every use checks for that.
     */
    private val applianceControlFragment: ApplianceControlFragment? by lazy {
        // Computed on first access and then cached. as? gives null instead of throwing when the
        // parent is absent or of another type.
        parentFragment as? ApplianceControlFragment
    }

    // The parent control screen, for the Java observers and listeners
    @JvmField
    val controlFragment = lazy(ApplianceControlSupplier(this, 0))

    /**
     * Unlike applianceControlFragment, requireParentFragment and the plain cast throw when there
     * is no parent or the parent is another type. The parent's viewModel is read on first access
     * and kept, so the toggles here and the parent act on the same object.
     */
    val viewModel: ApplianceViewModel by lazy {
        (requireParentFragment() as ApplianceControlFragment).viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, because the fragment system attaches the returned root.
        val view = inflater.inflate(R.layout.fragment_flame_control, container, false)
        // missingId names the root-level view being looked up. missingControlId and
        // missingProgressId play the same role inside the height button and height progress
        // groups. When a lookup returns null, the id left in the matching variable is the one
        // reported. For example, a button group without decreaseFlameButton reports
        // R.id.decreaseFlameButton, resolved through the group's resources.
        var missingId = R.id.flame_height_controls
        val flameHeightControlsView = ViewBindings.findChildViewById<View>(view, R.id.flame_height_controls)
        // Leaving this block means a view of the root layout is missing
        run findViews@{
            // A null flame_height_controls skips the whole block and reaches the throw after it,
            // with missingId still at flame_height_controls.
            if (flameHeightControlsView != null) {
                var missingControlId = R.id.decreaseFlameButton
                val decreaseFlameButton =
                    ViewBindings.findChildViewById<Button>(flameHeightControlsView, R.id.decreaseFlameButton)
                if (decreaseFlameButton != null) {
                    missingControlId = R.id.increaseFlameButton
                    val increaseFlameButton =
                        ViewBindings.findChildViewById<Button>(flameHeightControlsView, R.id.increaseFlameButton)
                    if (increaseFlameButton != null) {
                        // decreaseFlameButton goes in as firstView and increaseFlameButton as
                        // secondView; updateHeightButtons depends on this order.
                        val flameHeightControls = ApplianceBinding(
                            flameHeightControlsView as ConstraintLayout, decreaseFlameButton, increaseFlameButton, 6
                        )
                        missingId = R.id.flame_height_progress
                        // Searched in the root view, not inside the button group.
                        val flameHeightProgressView = ViewBindings.findChildViewById<View>(view, R.id.flame_height_progress)
                        if (flameHeightProgressView != null) {
                            var missingProgressId = R.id.flameProgressBar
                            val flameProgressBar =
                                ViewBindings.findChildViewById<ProgressBar>(flameHeightProgressView, R.id.flameProgressBar)
                            if (flameProgressBar != null) {
                                // view_1 to view_6 are checked in that order, so the first one
                                // missing is the one reported.
                                missingProgressId = R.id.view_1
                                val view1 = ViewBindings.findChildViewById<View>(flameHeightProgressView, R.id.view_1)
                                if (view1 != null) {
                                    missingProgressId = R.id.view_2
                                    val view2 = ViewBindings.findChildViewById<View>(flameHeightProgressView, R.id.view_2)
                                    if (view2 != null) {
                                        missingProgressId = R.id.view_3
                                        val view3 = ViewBindings.findChildViewById<View>(flameHeightProgressView, R.id.view_3)
                                        if (view3 != null) {
                                            missingProgressId = R.id.view_4
                                            val view4 =
                                                ViewBindings.findChildViewById<View>(flameHeightProgressView, R.id.view_4)
                                            if (view4 != null) {
                                                missingProgressId = R.id.view_5
                                                val view5 =
                                                    ViewBindings.findChildViewById<View>(flameHeightProgressView, R.id.view_5)
                                                if (view5 != null) {
                                                    missingProgressId = R.id.view_6
                                                    val view6 =
                                                        ViewBindings.findChildViewById<View>(flameHeightProgressView, R.id.view_6)
                                                    if (view6 != null) {
                                                        val flameHeightProgress = AppBarBinding(
                                                            flameHeightProgressView as ConstraintLayout, flameProgressBar,
                                                            view1, view2, view3, view4, view5, view6
                                                        )
                                                        // From here the lookups are at root level again and
                                                        // report through missingId.
                                                        missingId = R.id.flameToggle
                                                        val flameToggle = ViewBindings.findChildViewById<ToggleWithHeadlineLayout>(
                                                            view, R.id.flameToggle
                                                        )
                                                        if (flameToggle != null) {
                                                            missingId = R.id.guidelineControlsEnd
                                                            val guidelineControlsEnd = ViewBindings.findChildViewById<Guideline>(
                                                                view, R.id.guidelineControlsEnd
                                                            )
                                                            if (guidelineControlsEnd != null) {
                                                                missingId = R.id.guidelineControlsStart
                                                                val guidelineControlsStart =
                                                                    ViewBindings.findChildViewById<Guideline>(
                                                                        view, R.id.guidelineControlsStart
                                                                    )
                                                                if (guidelineControlsStart != null) {
                                                                    missingId = R.id.seekbar_flame_height_controls
                                                                    val seekbarView = ViewBindings.findChildViewById<View>(
                                                                        view, R.id.seekbar_flame_height_controls
                                                                    )
                                                                    if (seekbarView != null) {
                                                                        // Unlike the other lookups, a missing seek bar
                                                                        // throws at once, naming seekbar_flame_controls,
                                                                        // instead of going through missingId.
                                                                        val seekBar = ViewBindings.findChildViewById<SeekBar>(
                                                                            seekbarView, R.id.seekbar_flame_controls
                                                                        )
                                                                        if (seekBar == null) {
                                                                            val resourceName = seekbarView.resources
                                                                                .getResourceName(R.id.seekbar_flame_controls)
                                                                            throw NullPointerException(
                                                                                "Missing required view with ID: $resourceName"
                                                                            )
                                                                        }
                                                                        val seekbarFlameHeightControls =
                                                                            SeekBarBinding(seekbarView as LinearLayout, 28, seekBar)
                                                                        missingId = R.id.toggle_heater
                                                                        val toggleHeater =
                                                                            ViewBindings.findChildViewById<ToggleWithHeadlineLayout>(
                                                                                view, R.id.toggle_heater
                                                                            )
                                                                        if (toggleHeater != null) {
                                                                            missingId = R.id.view_warning_heater
                                                                            val viewWarningHeater =
                                                                                ViewBindings.findChildViewById<View>(
                                                                                    view, R.id.view_warning_heater
                                                                                )
                                                                            if (viewWarningHeater != null) {
                                                                                // The root must be a ConstraintLayout, or this cast
                                                                                // throws ClassCastException.
                                                                                val root = view as ConstraintLayout
                                                                                binding = EditApplianceBinding(
                                                                                    root, flameHeightControls,
                                                                                    flameHeightProgress, flameToggle,
                                                                                    guidelineControlsEnd,
                                                                                    guidelineControlsStart,
                                                                                    seekbarFlameHeightControls,
                                                                                    toggleHeater, viewWarningHeater
                                                                                )
                                                                                // This is the only normal exit; every other path
                                                                                // ends in a NullPointerException that names a
                                                                                // missing view.
                                                                                return root
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // Reached when flameToggle, either guideline, the
                                                        // seek bar group, toggle_heater or
                                                        // view_warning_heater is missing. Leaving run
                                                        // reports missingId.
                                                        return@findViews
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached when the progress group lacks flameProgressBar or one of
                            // view_1 to view_6.
                            val resourceName = flameHeightProgressView.resources.getResourceName(missingProgressId)
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }
                        // Here flame_height_progress itself is missing, and missingId still holds
                        // its id for the throw after run.
                        return@findViews
                    }
                }
                // Reached when the button group lacks either height button.
                val resourceName = flameHeightControlsView.resources.getResourceName(missingControlId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
        // Reached by falling out of run, either through return@findViews or because
        // flame_height_controls is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Both toggles pass their new checked state straight to the view model, and this fragment
     * keeps no copy of it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.flameToggle as ToggleWithHeadlineLayout).setToggleCallback { checkState ->
            viewModel.setPilotFlameOn(checkState)
        }

        (binding.toggleHeater as ToggleWithHeadlineLayout).setToggleCallback { checked ->
            viewModel.setHeaterOn(checked)
        }

        binding.viewWarningHeater.setOnClickListener {
            // Clicks on the heater warning are handed to a WizardButtonListener built for this
            // fragment.
            WizardButtonListener(2, this).onClick(it)
        }

        // Redraws the toggle, the height buttons and bar, and the SLE heater controls.
        viewModel.statusFlow.observe(viewLifecycleOwner, ApplianceControlObserver(this, 1))

        // Observed with the parent as owner, so it follows the parent's lifecycle rather than this
        // fragment's. The one added by an earlier view of this tab is removed first.
        val parent = applianceControlFragment
        // Skipped when this fragment is not under ApplianceControlFragment.
        if (parent != null) {
            // removeObservers drops every observer on statusFlow that has the parent as owner, not
            // only the one added here, so anything else the parent registered that way is removed
            // as well.
            parent.viewModel.statusFlow.removeObservers(parent)
            parent.viewModel.statusFlow.observe(parent) {
                // Keeps running while the parent is active, even after this tab's view is
                // destroyed.
                parent.updateApplianceStatus(it)
            }
        }
    }

    /**
     * Both buttons are disabled while flameState is false. With the flame on, increase is enabled
     * below height 4 and decrease from height 1. Height 0 enables increase only, height 2 enables
     * both, and height 4 enables decrease only.
     */
    fun updateHeightButtons(flameHeight: Int, flameState: Boolean) {
        ((binding.flameHeightControls as ApplianceBinding).secondView as Button).isEnabled =
            flameState && flameHeight < 4
        ((binding.flameHeightControls as ApplianceBinding).firstView as Button).isEnabled =
            flameState && flameHeight >= 1
    }
}
