/*
 * Shows a page of appliance controls bound to the parent control fragment's view model, and reacts
 * to connectivity changes while resumed. onCreateView inflates the layout and checks it into a
 * binding. onViewCreated then subscribes two observers to the shared view model. onResume and
 * onPause pair the registration and removal of a connectivity receiver and of this listener, so
 * each resume creates a fresh notifier that the matching pause releases.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.pelmevia.intellifire.android.ApplianceControlFragment
import com.pelmevia.intellifire.android.R
import com.pelmevia.intellifire.android.widget.SeekBarWithHeadlineLayout
import com.pelmevia.intellifire.android.widget.ToggleWithHeadlineLayout
import app.databinding.ApplianceDiscoveryBinding
import network.ConnectivityListener
import network.ConnectivityNotifier
import connectivity.ConnectivityReceiver
import app.firmware.ApplianceViewModel
import java.util.Timer

class MiscControlsFragment : ThemeOverrideFragment(), ConnectivityListener {

    /**
     * Assigned by onCreateView only after every required child view is found.
     */
    @JvmField
    var binding: ApplianceDiscoveryBinding? = null

    private lateinit var reachability: ConnectivityNotifier

    /**
     * missingId is advanced just before each lookup, so it always names the first absent view. For
     * example, if fanSpeedControl is missing, missingId holds R.id.fanSpeedControl when the nested
     * checks fall through.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_misc_controls, container, false)
        var missingId = R.id.coldClimateControl
        val coldClimateControl = ViewBindings.findChildViewById<ToggleWithHeadlineLayout>(view, R.id.coldClimateControl)
        if (coldClimateControl != null) {
            missingId = R.id.fanSpeedControl
            val fanSpeedControl = ViewBindings.findChildViewById<SeekBarWithHeadlineLayout>(view, R.id.fanSpeedControl)
            if (fanSpeedControl != null) {
                missingId = R.id.lightsControl
                val lightsControl = ViewBindings.findChildViewById<SeekBarWithHeadlineLayout>(view, R.id.lightsControl)
                if (lightsControl != null) {
                    missingId = R.id.lightsControlWarning
                    val lightsControlWarning = ViewBindings.findChildViewById<TextView>(view, R.id.lightsControlWarning)
                    if (lightsControlWarning != null) {
                        missingId = R.id.updateFirmware
                        val updateFirmware = ViewBindings.findChildViewById<Button>(view, R.id.updateFirmware)
                        if (updateFirmware != null) {
                            val newBinding = ApplianceDiscoveryBinding(
                                view as ScrollView, coldClimateControl, fanSpeedControl, lightsControl,
                                lightsControlWarning, updateFirmware, 6
                            )
                            binding = newBinding
                            return newBinding.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The exception message carries the resource
        // name of the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The 0 and 1 passed to MiscControlsObserver select which handler runs for statusFlow and
        // for firmwareCheck (the update check).
        getApplianceViewModel().statusFlow.observe(viewLifecycleOwner, MiscControlsObserver(this, 0))

        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed rather
        // than the fragment.
        getApplianceViewModel().firmwareCheck.observe(viewLifecycleOwner, MiscControlsObserver(this, 1))
    }

    override fun onResume() {
        super.onResume()
        // The notifier is lateinit and set here, so onPause depends on onResume having run first.
        reachability = ConnectivityNotifier(requireContext())
        reachability.addListener(this)
        reachability.context.registerReceiver(reachability.receiver, ConnectivityReceiver.connectivityFilter)
    }

    override fun onPause() {
        super.onPause()

        // This unregisters the receiver registered in onResume, keeping each registration matched
        // by one removal.
        reachability.context.unregisterReceiver(reachability.receiver)
        reachability.listeners.remove(this)
    }

    /**
     * Throws ClassCastException if this fragment is not hosted inside ApplianceControlFragment.
     */
    fun getApplianceViewModel(): ApplianceViewModel = (parentFragment as ApplianceControlFragment).viewModel

    /**
     * newState is not passed on. Each change schedules ScheduledRunnable case 0 to run after 1000
     * ms on a new Timer's own background thread.
     */
    override fun onConnectivityChanged(newState: Int) {
        Timer().schedule(ScheduledRunnable(0, this), 1000)
    }

    companion object {
        /**
         * Inclusive range, so 0..3 gives four levels and 0..4 gives five.
         */
        @JvmField
        val smallLevelRange = 0..3
        @JvmField
        val largeLevelRange = 0..4
    }

}
