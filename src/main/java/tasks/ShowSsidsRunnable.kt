package tasks

import com.google.android.material.textfield.TextInputLayout
import com.pelmevia.intellifire.android.R
import com.pelmevia.intellifire.android.WizardSelectLocationWiFiFragment

/**
 * Posted by WizardSelectLocationWiFiFragment.searchSsids once the keyboard is hidden: names the
 * disallowed characters of a typed SSID on its input layout.
 */
class ShowSsidsRunnable(
    private val fragment: WizardSelectLocationWiFiFragment,
    private val kind: Int,
    private val matches: List<String>
) : Runnable {

    override fun run() {
        // The view may be gone by the time this runs.
        if (fragment.view == null) return
        (fragment.binding.tilManualSsid as TextInputLayout).error =
            fragment.getString(R.string.error_ssid_invalid_characters, matches.joinToString(" "))
    }
}
