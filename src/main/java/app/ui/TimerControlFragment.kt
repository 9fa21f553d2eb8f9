/*
 * Lets the user pick a timer of up to 2 hours and shows it while it runs, inside an
 * ApplianceControlFragment whose view model receives the commands. onCreateView binds the outer
 * layout and the included flame progress layout, checking every required child and throwing with
 * the first missing id. onViewCreated limits both pickers and enables the toggle only for a
 * non-zero time, then observes status and timer results. setRemainingSeconds, setTimerActive and
 * setProgressViewVisible update the views from outside values. onTimerToggle converts the picked
 * time to seconds and sends it, or an off command, followed by the active flag.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.pelmevia.intellifire.android.ApplianceControlFragment
import com.pelmevia.intellifire.android.R
import com.pelmevia.intellifire.android.widget.Scaler
import com.pelmevia.intellifire.android.widget.ToggleWithHeadlineLayout
import app.databinding.FlameProgressBinding
import com.pelmevia.intellifire.android.data.Appliance
import kotlin.jvm.internal.Ref
import app.firmware.ApplianceViewModel
import app.util.UiUtils
import app.databinding.TimerControlBinding
import java.util.concurrent.TimeUnit

class TimerControlFragment : ThemeOverrideFragment() {
  lateinit var binding: TimerControlBinding

  companion object {
    val TIMER_RANGE = IntRange(0, 4)
    // Maximum of the SLE timer progress bar
    const val maxProgress = 100
  }

  /**
   * Resolved through the parent on every read, with no caching; it throws if the parent is not an
   * ApplianceControlFragment.
   */
  val viewModel: ApplianceViewModel
    get() = (parentFragment as ApplianceControlFragment).viewModel

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.fragment_timer_control, container, false)
    // Two trackers are used: missingId for views of the fragment layout and missingProgressId for
    // views inside the included progress layout, each set to the id looked up next.
    var missingId = R.id.hourMinuteColon
    // Leaving this block means that a view of the fragment layout itself is missing
    run {
      val hourMinuteColon = ViewBindings.findChildViewById<TextView>(view, R.id.hourMinuteColon)
      if (hourMinuteColon != null) {
        missingId = R.id.hourNumberPicker
        val hourNumberPicker = ViewBindings.findChildViewById<NumberPicker>(view, R.id.hourNumberPicker)
        if (hourNumberPicker != null) {
          missingId = R.id.include_flame_progress_timer
          // The include is looked up as a plain View because its own children are then searched
          // inside it rather than in the outer layout.
          val flameProgressView = ViewBindings.findChildViewById<View>(view, R.id.include_flame_progress_timer)
          if (flameProgressView != null) {
            var missingProgressId = R.id.progress_timer
            val progressTimer = ViewBindings.findChildViewById<ProgressBar>(flameProgressView, R.id.progress_timer)
            if (progressTimer != null) {
              // tv_1 to tv_5 and view_1 to view_5 must all exist, although only the include root
              // and progress_timer are passed to FlameProgressBinding.
              missingProgressId = R.id.tv_1
              if ((ViewBindings.findChildViewById<AppCompatTextView>(flameProgressView, R.id.tv_1)) != null) {
                missingProgressId = R.id.tv_2
                if ((ViewBindings.findChildViewById<AppCompatTextView>(flameProgressView, R.id.tv_2)) != null) {
                  missingProgressId = R.id.tv_3
                  if ((ViewBindings.findChildViewById<AppCompatTextView>(flameProgressView, R.id.tv_3)) != null) {
                    missingProgressId = R.id.tv_4
                    if ((ViewBindings.findChildViewById<AppCompatTextView>(flameProgressView, R.id.tv_4)) != null) {
                      missingProgressId = R.id.tv_5
                      if ((ViewBindings.findChildViewById<AppCompatTextView>(flameProgressView, R.id.tv_5)) != null) {
                        missingProgressId = R.id.view_1
                        if (ViewBindings.findChildViewById<View>(flameProgressView, R.id.view_1) != null) {
                          missingProgressId = R.id.view_2
                          if (ViewBindings.findChildViewById<View>(flameProgressView, R.id.view_2) != null) {
                            missingProgressId = R.id.view_3
                            if (ViewBindings.findChildViewById<View>(flameProgressView, R.id.view_3) != null) {
                              missingProgressId = R.id.view_4
                              if (ViewBindings.findChildViewById<View>(flameProgressView, R.id.view_4) != null) {
                                missingProgressId = R.id.view_5
                                if (ViewBindings.findChildViewById<View>(flameProgressView, R.id.view_5) != null) {
                                  // The include root is cast to ConstraintLayout, which throws if
                                  // the included layout has another root type.
                                  val flameProgressTimer =
                                    FlameProgressBinding(flameProgressView as ConstraintLayout, progressTimer)
                                  // The last three outer views are checked only after the whole
                                  // include has passed, so a missing include child is reported
                                  // before any of them.
                                  missingId = R.id.minuteNumberPicker
                                  val minuteNumberPicker = ViewBindings.findChildViewById<NumberPicker>(view, R.id.minuteNumberPicker)
                                  if (minuteNumberPicker != null) {
                                    missingId = R.id.timerToggle
                                    val timerToggle = ViewBindings.findChildViewById<ToggleWithHeadlineLayout>(view, R.id.timerToggle)
                                    if (timerToggle != null) {
                                      missingId = R.id.view_timer
                                      val viewTimer = ViewBindings.findChildViewById<Scaler>(view, R.id.view_timer)
                                      if (viewTimer != null) {
                                        binding = TimerControlBinding(
                                          view as LinearLayout,
                                          hourMinuteColon,
                                          hourNumberPicker,
                                          flameProgressTimer,
                                          minuteNumberPicker,
                                          timerToggle,
                                          viewTimer
                                        )
                                        return binding.root
                                      }
                                    }
                                  }
                                  // Reached only when minuteNumberPicker, timerToggle or viewTimer
                                  // is missing. Leaving run skips the include error below and
                                  // throws with missingId; for example, a missing timerToggle is
                                  // reported as R.id.timerToggle.
                                  return@run
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
            // Reached only when a child of the include is missing; if tv_3 is absent,
            // missingProgressId is R.id.tv_3 and its name is resolved through the include's
            // resources.
            val resourceName = flameProgressView.resources.getResourceName(missingProgressId)
            throw NullPointerException("Missing required view with ID: $resourceName")
          }
        }
      }
    }
    // Covers a failure of the first three outer lookups as well as the return@run above.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Get the timer related views from our parent view
    binding.hourNumberPicker.apply {
      minValue = 0
      // Hours run from 0 to 2; with wrapping off, scrolling stops at the ends instead of going
      // from 2 back to 0.
      maxValue = 2
      wrapSelectorWheel = false // Don't rotate picker values
      setOnValueChangedListener(
        NumberPicker.OnValueChangeListener(fun(picker: NumberPicker, oldValue: Int, newValue: Int) {
          // At 2 hours the minutes are reset to 0, giving exactly 2 h 0 min. Below that, the
          // minute minimum becomes 1, and NumberPicker raises a current value of 0 to the new
          // minimum, so 0 h 0 min becomes 0 h 1 min.
          if (picker.maxValue == newValue) { // Max hours was clicked
            binding.minuteNumberPicker.minValue = 0
            binding.minuteNumberPicker.value = 0
          } else { // Hours less than max
            binding.minuteNumberPicker.minValue = 1 // Can't have just 0 and no hours as an option
          }
          // The toggle can be used only when the total time is above zero.
          binding.timerToggle.setEnabled(0 < picker.value || 0 < binding.minuteNumberPicker.value)
        }))
    }

    binding.minuteNumberPicker.apply {
      minValue = 0  // Use 1 to minimally allow for just setting a minute value
      // Minutes cover 0 to 59 at first; the hour listener raises the minimum to 1 whenever the
      // hour is below 2.
      maxValue = 59
      setOnValueChangedListener(NumberPicker.OnValueChangeListener(fun(picker: NumberPicker, oldValue: Int, newValue: Int) {
        // At the top hour the minutes stay at 0, so no timer goes past 2 h 0 min.
        if (binding.hourNumberPicker.value == binding.hourNumberPicker.maxValue) picker.value = 0
        // Applies the same non-zero rule as the hour listener, checked here from the minute side.
        binding.timerToggle.setEnabled(0 < newValue || 0 < binding.hourNumberPicker.value)
      }))
    }

    // Each appliance value redraws the time, the active state and the SLE progress bar, and
    // installs the toggle callback (onTimerToggle).
    viewModel.statusFlow.observe(viewLifecycleOwner, FragmentStateObserver(Ref.ObjectRef<Appliance?>(), 8, this))

    // A failed timer command shows error_set_timer.
    viewModel.timerResult.observe(viewLifecycleOwner, FragmentStateObserver(this, 9, view))
  }

  /**
   * Sends the picked time when switched on and clears it when switched off.
   */
  fun onTimerToggle(toggleOn: Boolean) {
        // A new generator is created for each toggle; each call below builds one command that is
        // handed to viewModel.set.
        val commandGenerator = CommandGenerator()
        if (toggleOn) {
          // Hours and minutes are added as seconds; for example, 1 h 30 min gives 3600 + 1800 =
          // 5400.
          viewModel.set(commandGenerator.generateTimerSet(
            TimeUnit.HOURS.toSeconds(binding.hourNumberPicker.value.toLong())
              + TimeUnit.MINUTES.toSeconds(binding.minuteNumberPicker.value.toLong())))
        } else {
          viewModel.set(commandGenerator.generateTimerSetOff())
        }
        // The progress view is switched locally between the two commands, so both turning on and
        // turning off send two commands: the time or off command first, then the active flag.
        setProgressViewVisible(toggleOn)
        viewModel.set(commandGenerator.generateTimerActive(toggleOn))
  }

  fun setRemainingSeconds(remainingSeconds: Int) {
    val unit = TimeUnit.SECONDS
    // Hours are whole hours and minutes are the remainder: 5430 s gives 1 h and 90 % 60 = 30 min,
    // while 59 s gives 0 h 0 min, which the check below turns into 1 min.
    val hours = unit.toHours(remainingSeconds.toLong()).toInt()
    var minutes = (unit.toMinutes(remainingSeconds.toLong()) % 60).toInt()
    // Show at least one minute while any time remains
    if (hours == 0 && minutes == 0 && remainingSeconds > 0) {
      minutes = 1
    }

    // Setting value in code does not call the change listeners, so the minute minimum stays as it
    // is and the toggle is enabled directly below. The hour picker does not wrap, so it clamps any
    // hour above 2 to 2.
    binding.hourNumberPicker.value = hours
    binding.minuteNumberPicker.value = minutes

    binding.timerToggle.setEnabled(0 < hours || 0 < minutes)
  }

  fun setTimerActive(active: Boolean) {
    // Adjust views so that they match the active state.
    with (binding) {
      // The toggle, both pickers and the colon animation all follow this single active flag.
      timerToggle.isChecked = active

      // When active, we don't allow time to be selected, and vice versa.
      hourNumberPicker.setEnabled(!active)
      // Both pickers are disabled while the timer is active, so the time shown cannot be edited
      // during a countdown.
      minuteNumberPicker.setEnabled(!active)

      // Make the colon blink when active.
      if (active) {
	    // The colon fades between 20% and full opacity in 100 ms steps after an 800 ms start
	    // offset, reversing and repeating until it is cleared.
	    with (AlphaAnimation(0.2f, 1.0f)) {
          duration = 100
          startOffset = 800
          repeatMode = Animation.REVERSE
          repeatCount = Animation.INFINITE

          hourMinuteColon.startAnimation(this)
		}
      } else {
        // Removes the blinking animation so the colon is drawn without the alpha change.
        hourMinuteColon.clearAnimation()
      }
    }
  }

  /**
   * viewTimer and the flame progress root are switched in opposite directions: the picker area
   * shows while inactive and the progress layout while active.
   */
  fun setProgressViewVisible(active: Boolean) {
    with (binding) {
      if (active) {
        UiUtils.hide(viewTimer)
        UiUtils.show(flameProgressTimer.root)
      } else {
        UiUtils.hide(flameProgressTimer.root)
        UiUtils.show(viewTimer)
      }
    }
  }
}
