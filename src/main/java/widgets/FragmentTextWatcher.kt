package widgets

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import com.pelmevia.intellifire.android.WizardSelectLocationWiFiFragment
import com.pelmevia.intellifire.android.WizardSetApplianceNameFragment
import com.pelmevia.intellifire.android.WizardSetLocationWiFiPasswordFragment

/**
 * Text watcher of the wizard's text fields. kind 2: typed SSID, 3: appliance name, 4: Wi-Fi
 * password. Only afterTextChanged does anything.
 */
class FragmentTextWatcher(private val kind: Int, private val fragment: Fragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            // A typed SSID goes through the same check as one picked from the list.
            2 -> (fragment as WizardSelectLocationWiFiFragment).searchSsids(s.toString())
            // The name is kept as typed; Continue stores it again.
            3 -> (fragment as WizardSetApplianceNameFragment).viewmodel.applianceName = s.toString()
            else -> (fragment as WizardSetLocationWiFiPasswordFragment).updateContinueButton()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
