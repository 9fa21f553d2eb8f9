/*
 * Answers taps on the bottom navigation by swapping the matching tab fragment into the host
 * container inside the control fragment.
 */
package navigation

import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.ui.FlameControlFragment
import app.ui.MiscControlsFragment
import app.ui.TemperatureControlFragment
import app.ui.TimerControlFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelmevia.intellifire.android.R

/**
 * Bottom navigation of the control screen: each item puts its tab fragment into
 * applianceControlsHost.
 */
class BottomNavListener(private val fragment: Fragment) :
    BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // A new fragment is created on every tap, so a tab does not keep its state when another
        // tab is chosen.
        val tab: Fragment = when (item.itemId) {
            R.id.flame -> FlameControlFragment()
            R.id.temperature -> TemperatureControlFragment()
            R.id.timer -> TimerControlFragment()
            R.id.misc -> MiscControlsFragment()
            else -> return false
        }
        // The child fragment manager places the tab inside this fragment's own view. Replace
        // removes the tab shown before, and the commit runs later on the main thread.
        fragment.childFragmentManager.beginTransaction()
            .replace(R.id.applianceControlsHost, tab)
            .commit()
        // Returning true marks the tapped item as selected; an unknown item id returns false and
        // leaves the selection as it was.
        return true
    }
}
