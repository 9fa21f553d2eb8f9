package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.d_2
import com.google.android.material.button.MaterialButton
import com.pelmevia.intellifire.android.ApplianceControlFragment
import com.pelmevia.intellifire.android.R
import com.pelmevia.intellifire.android.widget.SeekArcEx
import com.pelmevia.intellifire.android.widget.ToggleWithHeadlineLayout
import app.common.EditApplianceBinding
import app.firmware.ApplianceViewModel

class TemperatureControlFragment : ThemeOverrideFragment() {
  private lateinit var binding: EditApplianceBinding

  /**
   * Lazy, so the parent is cast on first use after attachment; a parent of any other type throws
   * ClassCastException there.
   */
  private val applianceFragmentProvider = lazy {
    (parentFragment as ApplianceControlFragment)
  }

  val viewModel: ApplianceViewModel
    get() = applianceFragmentProvider.value.viewModel

  companion object {
  /**
   * Both ends are inclusive, so 0 and 3700 are both in range.
   */
  val TEMPERATURE_RANGE = IntRange(0, 3700)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.fragment_temperature_control, container, false)
    // Each check records its ID before the lookup and the chain stops at the first null, so the
    // exception below names exactly that view.
    var missingId = R.id.controlsContainer
    val controlsContainer = d_2.B(view, R.id.controlsContainer) as LinearLayout?
    if (controlsContainer != null) {
      missingId = R.id.controlsUnavailableMessage
      val controlsUnavailableMessage = d_2.B(view, R.id.controlsUnavailableMessage) as TextView?
      if (controlsUnavailableMessage != null) {
        missingId = R.id.currentTemperatureTextView
        val currentTemperatureTextView = d_2.B(view, R.id.currentTemperatureTextView) as TextView?
        if (currentTemperatureTextView != null) {
          missingId = R.id.infoButton
          val infoButton = d_2.B(view, R.id.infoButton) as MaterialButton?
          if (infoButton != null) {
            missingId = R.id.layout_temperature
            val layoutTemperature = d_2.B(view, R.id.layout_temperature) as LinearLayout?
            if (layoutTemperature != null) {
              missingId = R.id.temperatureSeekArc
              val temperatureSeekArc = d_2.B(view, R.id.temperatureSeekArc) as SeekArcEx?
              if (temperatureSeekArc != null) {
                missingId = R.id.temperatureTextView
                val temperatureTextView = d_2.B(view, R.id.temperatureTextView) as TextView?
                if (temperatureTextView != null) {
                  missingId = R.id.thermostatToggle
                  val thermostatToggle = d_2.B(view, R.id.thermostatToggle) as ToggleWithHeadlineLayout?
                  if (thermostatToggle != null) {
                    // The layout root must be a FrameLayout, or this cast throws
                    // ClassCastException.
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
    // Every toggle change is written straight into the view model's thermostat state.
    binding.thermostatToggle.setToggleCallback( { thermostatOn->
      viewModel.isThermostatOn.value = thermostatOn
    })

    val applianceControlFragment = applianceFragmentProvider.value
    if (applianceControlFragment != null) {
      // Observed with the parent as lifecycle owner, so these updates follow the parent's
      // lifecycle rather than this fragment's.
      applianceControlFragment.viewModel.temperatureState.observe(
        applianceControlFragment,
        ApplianceControlObserver(applianceControlFragment, 4)
      )
    }

    binding.infoButton.setOnClickListener(InfoClickListener(5, this))

    // Add observer for state updates
    viewModel.statusFlow.observe(this, StatusObserver(6, this))
  }
}
