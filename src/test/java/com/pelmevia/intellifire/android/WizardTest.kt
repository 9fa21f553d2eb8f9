package com.pelmevia.intellifire.android

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowScanResult
import java.time.Duration

/** The setup wizard (jobs F1–F12). */
class WizardTest : AppTest() {
    private fun view(a: Activity, id: Int): View = a.findViewById(id)
    private fun click(a: Activity, id: Int) = view(a, id).performClick()
    private fun type(a: Activity, id: Int, text: String) = (view(a, id) as EditText).setText(text)
    private fun shows(a: Activity, text: String) = texts(a).any { it.contains(text) }
    private fun sent(what: String) = server.requests().any { it.startsWith(what) }

    /** The appliance's access point is in range (or not), location may be used, and the phone is online. */
    private fun radio(inRange: Boolean = true) {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val results = if (inRange) listOf(ShadowScanResult.newInstance(server.setupSsid(), "0a:1b:2c:3d:4e:5f", "", -40, 2412)) else listOf()
        shadowOf(app.getSystemService(WifiManager::class.java)).setScanResults(results)
    }

    /** Starts the wizard from the given screen's add button and goes through greeting and discovery up to "Proceed". */
    private fun toBrands(from: Activity, addButton: Int): Activity {
        click(from, addButton)
        val wizard = launchNext(from)
        waitFor("greeting") { wizard.findViewById<View>(R.id.greetingTextView) != null }
        click(wizard, R.id.actionButton)
        waitFor("the appliance found") { shows(wizard, wizard.getString(R.string.found_appliance, server.setupSsid())) }
        click(wizard, R.id.actionButton)
        // The phone joins the appliance's network when the system offers it.
        val cm = wizard.getSystemService(ConnectivityManager::class.java)
        waitFor("network request") { shadowOf(cm).networkCallbacks.isNotEmpty() }
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(7)) }
        waitFor("connected") { shows(wizard, wizard.getString(R.string.connected_to_appliance, server.setupSerial())) }
        click(wizard, R.id.actionButton)
        waitFor("brands") { wizard.findViewById<View>(R.id.brandsRecyclerView) != null }
        return wizard
    }

    private fun pickBrand(wizard: Activity, position: Int) {
        val grid = wizard.findViewById<RecyclerView>(R.id.brandsRecyclerView)
        grid.scrollToPosition(position)
        waitFor("brand tile") { grid.findViewHolderForAdapterPosition(position) != null }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        assertTrue(view(wizard, R.id.continueButton).isEnabled)
        click(wizard, R.id.continueButton)
    }

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun newApplianceInANewLocation() {
        radio()
        val main = signIn()
        waitFor("locations list") { shows(main, main.getString(R.string.locations_title)) }
        val serial = server.setupSerial()
        val wizard = toBrands(main, R.id.addLocationButton)
        pickBrand(wizard, 6) // Simpli Fire, the seventh of the grid
        waitFor("new location") { wizard.findViewById<View>(R.id.zipCodeEditText) != null }
        type(wizard, R.id.locationNameEditText, "Cabin")
        type(wizard, R.id.zipCodeEditText, "1234")
        assertFalse(view(wizard, R.id.continueButton).isEnabled)
        type(wizard, R.id.zipCodeEditText, "12 45")
        click(wizard, R.id.continueButton)
        assertEquals(wizard.getString(R.string.error_invalid_zip_code), (view(wizard, R.id.zipCodeEditText) as EditText).error)
        type(wizard, R.id.zipCodeEditText, "12345")
        click(wizard, R.id.continueButton)
        // Home Wi-Fi: the appliance's list, or typed; a character outside the allowed set is named.
        waitFor("the appliance's networks") { shows(wizard, "HomeNetwork") }
        type(wizard, R.id.etManualSsid, "Home#Net")
        idleFor(600)
        assertFalse(view(wizard, R.id.continueButton).isEnabled)
        assertTrue((view(wizard, R.id.tilManualSsid) as TextInputLayout).error.toString().contains("#"))
        val list = wizard.findViewById<RecyclerView>(R.id.ssidsRecyclerView)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(view(wizard, R.id.continueButton).isEnabled)
        click(wizard, R.id.continueButton)
        // Password: 8 characters or "no password".
        waitFor("password") { wizard.findViewById<View>(R.id.passwordEditText) != null }
        assertEquals("HomeNetwork", (view(wizard, R.id.ssidTextView) as TextView).text.toString())
        type(wizard, R.id.passwordEditText, "short")
        assertFalse(view(wizard, R.id.continueButton).isEnabled)
        (view(wizard, R.id.noPasswordCheckBox) as CheckBox).isChecked = true
        assertTrue(view(wizard, R.id.continueButton).isEnabled)
        (view(wizard, R.id.noPasswordCheckBox) as CheckBox).isChecked = false
        type(wizard, R.id.passwordEditText, "secret123")
        click(wizard, R.id.continueButton)
        waitFor("appliance name") { wizard.findViewById<View>(R.id.applianceNameEditText) != null }
        assertTrue(sent("POST wifi_config"))
        type(wizard, R.id.applianceNameEditText, "Living room")
        click(wizard, R.id.continueButton)
        waitFor("success", 30000) { wizard.findViewById<View>(R.id.setupSuccessMessageTextView) != null }
        assertTrue(shows(wizard, wizard.getString(R.string.setup_success_message, "Living room", "Cabin")))
        val location = server.locations().single()
        assertEquals("HomeNetwork", location.essid)
        assertEquals(listOf(serial), location.serials)
        assertTrue(sent("POST a/addlocation") && sent("POST a/addfireplace") && sent("POST a/setbrand"))
        click(wizard, R.id.actionButton)
        assertTrue(wizard.isFinishing)
    }
}
