package com.pelmevia.intellifire.android

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class FirmwareTest : AppTest() {
    /** Signs in with one location holding one appliance and opens that appliance's control screen. */
    private fun openControls(): Pair<MainActivity, String> {
        server.addUser("ann@example.com", "secret1")
        val serial = server.addAppliance(server.addLocation("ann@example.com", "Home", "12345").id, "Den", "")
        val main = signIn()
        waitFor("the appliance row") { find(main.window.decorView, "Den") != null }
        clickable(find(main.window.decorView, "Den")!!).performClick()
        waitFor("the safety prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        return main to serial
    }

    private fun find(root: View, text: String): View? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { find(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    private fun clickable(view: View): View = if (view.isClickable) view else clickable(view.parent as View)

    @Test
    fun updateFromTheControlScreenEndsCompleted() {
        server.firmwareMillis = 0
        val (main, serial) = openControls()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.misc
        waitFor("the update button") { main.findViewById<View>(R.id.updateFirmware)?.isShown == true }
        main.findViewById<View>(R.id.updateFirmware).performClick()
        waitFor("update completed", 40000) {
            ShadowDialog.getLatestDialog()?.window?.decorView?.let { find(it, main.getString(R.string.update_completed)) } != null
        }
        assertTrue(server.requests().any { it.startsWith("POST a/$serial/apppost") && it.contains("upgrade_firmware") })
    }
}
