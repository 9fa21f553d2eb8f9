/*
 * Shows the thermostat controls inside an ApplianceControlFragment and uses that parent's view
 * model for all reads and writes. onCreateView inflates the layout and looks up each required
 * child by id in turn. It builds an EditApplianceBinding only when every child is found, and
 * otherwise throws with the resource name of the first missing id. onViewCreated relies on that
 * binding: the thermostat toggle forwards its state to the view model, the info button gets a
 * listener, status updates are observed with the view lifecycle, and heater dialog updates are
 * observed on the parent.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.pelmevia.intellifire.android.ApplianceControlFragment
import com.pelmevia.intellifire.android.R
import com.pelmevia.intellifire.android.widget.SeekArcEx
import com.pelmevia.intellifire.android.widget.ToggleWithHeadlineLayout
import app.databinding.EditApplianceBinding
import app.firmware.ApplianceViewModel

class TemperatureControlFragment : ThemeOverrideFragment() {
  /**
   * Set only when onCreateView returns normally; because the property is lateinit, reading it
   * before then throws.
   */
  lateinit var binding: EditApplianceBinding

  /**
   * The cast runs on first access and the result is cached from then on. If the parent is not an
   * ApplianceControlFragment the cast throws, and since a failed initializer stores nothing, lazy
   * tries again on the next access.
   */
  private val applianceFragmentProvider = lazy {
    (parentFragment as ApplianceControlFragment)
  }

  /**
   * Every read goes through the parent, so this works only once the fragment is attached to a
   * parent of that type.
   */
  val viewModel: ApplianceViewModel
    get() = applianceFragmentProvider.value.viewModel

  companion object {
  @JvmField
  val TEMPERATURE_RANGE = IntRange(0, 3700)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.fragment_temperature_control, container, false)
    // missingId always holds the id about to be looked up, so when a lookup returns null the throw
    // below names exactly that view; for example, a missing infoButton leaves missingId at
    // R.id.infoButton.
    var missingId = R.id.controlsContainer
    val controlsContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.controlsContainer)
    if (controlsContainer != null) {
      missingId = R.id.controlsUnavailableMessage
      val controlsUnavailableMessage = ViewBindings.findChildViewById<TextView>(view, R.id.controlsUnavailableMessage)
      if (controlsUnavailableMessage != null) {
        missingId = R.id.currentTemperatureTextView
        val currentTemperatureTextView = ViewBindings.findChildViewById<TextView>(view, R.id.currentTemperatureTextView)
        if (currentTemperatureTextView != null) {
          missingId = R.id.infoButton
          val infoButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.infoButton)
          if (infoButton != null) {
            missingId = R.id.layout_temperature
            val layoutTemperature = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_temperature)
            if (layoutTemperature != null) {
              missingId = R.id.temperatureSeekArc
              val temperatureSeekArc = ViewBindings.findChildViewById<SeekArcEx>(view, R.id.temperatureSeekArc)
              if (temperatureSeekArc != null) {
                missingId = R.id.temperatureTextView
                val temperatureTextView = ViewBindings.findChildViewById<TextView>(view, R.id.temperatureTextView)
                if (temperatureTextView != null) {
                  missingId = R.id.thermostatToggle
                  val thermostatToggle = ViewBindings.findChildViewById<ToggleWithHeadlineLayout>(view, R.id.thermostatToggle)
                  if (thermostatToggle != null) {
                    // Reached only after all eight children were found; the root is cast to
                    // FrameLayout, which throws if the layout root has another type.
                    binding = EditApplianceBinding(
                      view as FrameLayout,
                      controlsContainer,
                      controlsUnavailableMessage,
                      currentTemperatureTextView,
                      infoButton,
                      layoutTemperature,
                      temperatureSeekArc,
                      temperatureTextView,
                      thermostatToggle
                    )
                    return binding.root
                  }
                }
              }
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The toggle reports its new checked state, which goes straight to setThermostat.
    binding.thermostatToggle.setToggleCallback( { thermostatOn->
      viewModel.setThermostat(thermostatOn)
    })

    val applianceControlFragment = applianceFragmentProvider.value
    if (applianceControlFragment != null) {
      // Observed with the parent as lifecycle owner, so these updates follow the parent's
      // lifecycle rather than this fragment's. The one added by an earlier view of this tab is
      // removed first.
      applianceControlFragment.viewModel.heaterDialogShown.removeObservers(applianceControlFragment)
      applianceControlFragment.viewModel.heaterDialogShown.observe(
        applianceControlFragment,
        ApplianceObserver(applianceControlFragment, 4)
      )
    }

    binding.infoButton.setOnClickListener(WizardButtonListener(5, this))

    // Add observer for state updates
    viewModel.statusFlow.observe(viewLifecycleOwner, LiveDataObserver(6, this))
  }
}
