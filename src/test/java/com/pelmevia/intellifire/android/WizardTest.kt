/*
 * Drives the setup wizard screen by screen against the stub server held by the AppTest base. Each
 * test sets the radio (location permission and Wi-Fi scan results) and the server's users and
 * locations, signs in, and opens the wizard from an add button. It then clicks views by id and
 * waits for the next screen's view to appear. toBrands chains requestAppliancesNetwork with a
 * faked onAvailable on the app's network callbacks to stand for the system joining the appliance's
 * network. Checks look both at the shown texts and at the server's request log, whose lines read
 * "METHOD path {fields}".
 */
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
    /**
     * The non-null View return type makes Kotlin null-check the platform result, so an id missing
     * from the current layout throws here; callers first wait for the screen that holds it.
     */
    private fun view(a: Activity, id: Int): View = a.findViewById(id)
    private fun click(a: Activity, id: Int) = view(a, id).performClick()
    private fun type(a: Activity, id: Int, text: String) = (view(a, id) as EditText).setText(text)
    /**
     * Matches substrings, so a formatted string resource is found even inside a longer text.
     */
    private fun shows(a: Activity, text: String) = texts(a).any { it.contains(text) }
    /**
     * Prefix match on the request log, for example "POST wifi_config"; requests to an appliance's
     * own port carry its serial after the method, so a prefix like "POST post" would not match
     * them.
     */
    private fun sent(what: String) = server.requests().any { it.startsWith(what) }

    /** The appliance's access point is in range (or not), location may be used, and the phone is online. */
    private fun radio(inRange: Boolean = true, allowed: Boolean = true) {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Without the grant the wizard has to ask for the permission, which
        // deniedLocationPermissionShowsTheRationale relies on.
        if (allowed) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The one result carries the SSID of the access point the stub serves, so the wizard's
        // search finds that appliance; out of range, the scan has no results at all.
        val results = if (inRange) listOf(ShadowScanResult.newInstance(server.setupSsid(), "0a:1b:2c:3d:4e:5f", "", -40, 2412)) else listOf()
        shadowOf(app.getSystemService(WifiManager::class.java)).setScanResults(results)
    }

    /** Starts the wizard from the given screen's add button and goes through greeting and discovery up to "Proceed". */
    private fun toBrands(from: Activity, addButton: Int, greeting: String): Activity {
        val wizard = start(from, addButton)
        waitFor("greeting") { shows(wizard, greeting) }
        // The phone joins the appliance's network when the system offers it.
        val cm = requestAppliancesNetwork(wizard)
        // The callbacks are copied to a list first, so the loop is not disturbed if the registered
        // set changes while a callback runs.
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(7)) }
        // The text carries the serial, so this passes only once the app has read it from the
        // appliance.
        waitFor("connected") { shows(wizard, wizard.getString(R.string.connected_to_appliance, server.setupSerial())) }
        // This is the "Proceed" button that leads to the brand grid.
        click(wizard, R.id.actionButton)
        waitFor("brands") { wizard.findViewById<View>(R.id.brandsRecyclerView) != null }
        return wizard
    }

    /** From the greeting: finds the appliance, taps Connect and waits for the app to ask the system for its network. */
    private fun requestAppliancesNetwork(wizard: Activity): ConnectivityManager {
        // The first click starts the search; the second, once the found text names the setup SSID,
        // is Connect.
        click(wizard, R.id.actionButton)
        waitFor("the appliance found") { shows(wizard, wizard.getString(R.string.found_appliance, server.setupSsid())) }
        click(wizard, R.id.actionButton)
        val cm = wizard.getSystemService(ConnectivityManager::class.java)
        // A registered callback means the app has asked the system for the appliance's network;
        // the caller then fires onAvailable on the returned manager.
        waitFor("network request") { shadowOf(cm).networkCallbacks.isNotEmpty() }
        return cm
    }

    /** Ann with one location "Home" on HomeNetwork: the wizard started from its details, up to the brands. */
    private fun brandsFromHome(): Activity {
        radio()
        server.addUser("ann@example.com", "secret1")
        // The essid is what wifi_config later has to carry, as the configure-refusal test checks
        // with essid_text=HomeNetwork.
        server.addLocation("ann@example.com", "Home", "12345").essid = "HomeNetwork"
        val main = signIn()
        // The only location opens by itself.
        waitFor("location details") { details(main) }
        // Started from a location, the greeting names it, which tells this path apart from the
        // locations-list start.
        return toBrands(main, R.id.addApplianceButton, main.getString(R.string.setup_wizard_greeting_with_location, "Home"))
    }

    private fun start(from: Activity, addButton: Int): Activity {
        click(from, addButton)
        // launchNext yields the activity the add button started, here the wizard.
        val wizard = launchNext(from)
        waitFor("greeting") { wizard.findViewById<View>(R.id.greetingTextView) != null }
        return wizard
    }

    private fun pickBrand(wizard: Activity, position: Int) {
        val grid = wizard.findViewById<RecyclerView>(R.id.brandsRecyclerView)
        // RecyclerView binds only rows near the visible area, so the tile is scrolled to and
        // waited for before its holder is used.
        grid.scrollToPosition(position)
        waitFor("brand tile") { grid.findViewHolderForAdapterPosition(position) != null }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Picking a tile must enable Continue on its own; the assertion fails the test if it does
        // not.
        assertTrue(view(wizard, R.id.continueButton).isEnabled)
        click(wizard, R.id.continueButton)
    }

    /**
     * The add-appliance button is taken as the sign that the location details screen is open.
     */
    private fun details(main: Activity) = main.findViewById<View>(R.id.addApplianceButton)?.isShown == true

    /**
     * Depth-first search in child order for a shown TextView with exactly this text. It climbs
     * from the match, itself included, to the first clickable view. first() throws if no ancestor
     * is clickable, and the result is null when no text matches.
     */
    private fun row(root: View, text: String): View? = when {
        root is TextView && root.isShown && root.text.toString() == text -> generateSequence(root as View) { it.parent as? View }.first { it.isClickable }
        root is android.view.ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { row(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /**
     * Moves the main looper's clock on by ms and runs the messages that fall due meanwhile.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** As waitFor, but the app's clock moves on too (its retries wait with delay()). */
    private fun waitTimed(what: String, condition: () -> Boolean) = waitFor(what, 30000) { idleFor(200); condition() }

    @Test
    fun newApplianceInANewLocation() {
        radio()
        val main = signIn()
        waitFor("locations list") { shows(main, main.getString(R.string.locations_title)) }
        // Read before the wizard runs, because an accepted wifi_config makes the stub offer a
        // fresh appliance, and setupSerial then changes.
        val serial = server.setupSerial()
        val wizard = toBrands(main, R.id.addLocationButton, main.getString(R.string.lets_get_connected))
        pickBrand(wizard, 6) // Simpli Fire, the seventh of the grid
        waitFor("new location") { wizard.findViewById<View>(R.id.zipCodeEditText) != null }
        type(wizard, R.id.locationNameEditText, "Cabin")
        // Four digits keep Continue disabled.
        type(wizard, R.id.zipCodeEditText, "1234")
        assertFalse(view(wizard, R.id.continueButton).isEnabled)
        // "12 45" has five characters, enough to enable Continue, but the click then rejects it
        // with the invalid-zip error.
        type(wizard, R.id.zipCodeEditText, "12 45")
        click(wizard, R.id.continueButton)
        assertEquals(wizard.getString(R.string.error_invalid_zip_code), (view(wizard, R.id.zipCodeEditText) as EditText).error)
        type(wizard, R.id.zipCodeEditText, "12345")
        click(wizard, R.id.continueButton)
        // Home Wi-Fi: the appliance's list, or typed; a character outside the allowed set is named.
        waitFor("the appliance's networks") { shows(wizard, "HomeNetwork") }
        type(wizard, R.id.etManualSsid, "Home#Net")
        // Lets the clock move 600 ms, so any delayed check of the typed SSID has run before the
        // assertions.
        idleFor(600)
        assertFalse(view(wizard, R.id.continueButton).isEnabled)
        // The error has to name the offending character.
        assertTrue((view(wizard, R.id.tilManualSsid) as TextInputLayout).error.toString().contains("#"))
        val list = wizard.findViewById<RecyclerView>(R.id.ssidsRecyclerView)
        // Position 0 is HomeNetwork, first in the stub's essids list.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(view(wizard, R.id.continueButton).isEnabled)
        click(wizard, R.id.continueButton)
        // Password: 8 characters or "no password".
        waitFor("password") { wizard.findViewById<View>(R.id.passwordEditText) != null }
        assertEquals("HomeNetwork", (view(wizard, R.id.ssidTextView) as TextView).text.toString())
        // "short" has 5 characters, under the 8 required; the no-password box enables Continue
        // whatever the field holds.
        type(wizard, R.id.passwordEditText, "short")
        assertFalse(view(wizard, R.id.continueButton).isEnabled)
        (view(wizard, R.id.noPasswordCheckBox) as CheckBox).isChecked = true
        assertTrue(view(wizard, R.id.continueButton).isEnabled)
        (view(wizard, R.id.noPasswordCheckBox) as CheckBox).isChecked = false
        type(wizard, R.id.passwordEditText, "secret123")
        click(wizard, R.id.continueButton)
        waitFor("appliance name") { wizard.findViewById<View>(R.id.applianceNameEditText) != null }
        // The appliance is configured when the password screen continues, before the name is asked
        // for.
        assertTrue(sent("POST wifi_config"))
        type(wizard, R.id.applianceNameEditText, "Living room")
        click(wizard, R.id.continueButton)
        // The finishing calls include retries that wait with delay(), so the clock has to advance
        // while waiting.
        waitTimed("success") { wizard.findViewById<View>(R.id.setupSuccessMessageTextView) != null }
        assertTrue(shows(wizard, wizard.getString(R.string.setup_success_message, "Living room", "Cabin")))
        // single() also proves that the wizard added exactly one location, since this user started
        // with none.
        val location = server.locations().single()
        assertEquals("HomeNetwork", location.essid)
        // The serial captured before setup, not the stub's current setup appliance.
        assertEquals(listOf(serial), location.serials)
        assertTrue(sent("POST a/addlocation") && sent("POST a/addfireplace") && sent("POST a/setbrand"))
        click(wizard, R.id.actionButton)
        // The success screen's button ends the wizard.
        assertTrue(wizard.isFinishing)
    }

    @Test
    fun fromALocationConfigureComesRightAfterTheBrandAndARefusalReturnsToTheGreeting() {
        // The stub answers the next wifi_config 403 whatever it holds.
        server.refuseNextConfigure()
        val wizard = brandsFromHome()
        // With a location already chosen, no location or Wi-Fi screen follows, and configure is
        // sent straight after the brand.
        pickBrand(wizard, 0)
        waitFor("failure") { wizard.findViewById<View>(R.id.errorMessageTextView) != null }
        assertTrue(shows(wizard, "403"))
        assertTrue(server.requests().any { it.startsWith("POST wifi_config") && it.contains("essid_text=HomeNetwork") })
        // From the failure screen, the action button restarts at the greeting.
        click(wizard, R.id.actionButton)
        waitFor("greeting again") { shows(wizard, wizard.getString(R.string.setup_wizard_greeting_with_location, "Home")) }
    }

    @Test
    fun aCloudThatCannotBeReachedAtTheEndFailsWithItsOwnError() {
        val wizard = brandsFromHome()
        pickBrand(wizard, 0)
        waitFor("appliance name") { wizard.findViewById<View>(R.id.applianceNameEditText) != null }
        // Stopping the stub server also shuts the appliances' own ports, so the final cloud calls
        // cannot connect.
        server.stop()
        type(wizard, R.id.applianceNameEditText, "Den")
        click(wizard, R.id.continueButton)
        waitFor("failure") { wizard.findViewById<View>(R.id.errorMessageTextView) != null }
        // The error text names the unreachable host.
        assertTrue(shows(wizard, "127.0.0.1"))
    }

    @Test
    fun noApplianceInRangeOffersRefresh() {
        // Empty scan results, so the search finds nothing.
        radio(inRange = false)
        val wizard = start(signIn(), R.id.addLocationButton)
        click(wizard, R.id.actionButton)
        waitFor("scanning") { shows(wizard, wizard.getString(R.string.searching_for_appliance)) }
        // The scan ends with the system's scan-results broadcast, found nothing.
        wizard.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        waitFor("nothing found") { shows(wizard, wizard.getString(R.string.no_appliances_found)) }
        assertTrue(shows(wizard, wizard.getString(R.string.refresh)))
        // Refresh returns straight to the searching state.
        click(wizard, R.id.actionButton)
        assertTrue(shows(wizard, wizard.getString(R.string.searching_for_appliance)))
    }

    @Test
    fun aSerialThatCannotBeReadOffersTheSearchAgain() {
        radio()
        val wizard = start(signIn(), R.id.addLocationButton)
        val cm = requestAppliancesNetwork(wizard)
        // No action button is offered while the phone is joining the appliance's network.
        assertFalse(view(wizard, R.id.actionButton).isShown)
        // The appliance's network comes up, but the appliance does not answer on it.
        System.setProperty("intellifire.appliance.url", "http://127.0.0.1:1/")
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(7)) }
        waitFor("a button to search again") {
            // The broadcast is resent on each check, so a search the app has restarted can finish,
            // and it shows its button.
            wizard.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
            view(wizard, R.id.actionButton).isShown
        }
    }

    @Test
    fun deniedLocationPermissionShowsTheRationale() {
        radio(allowed = false)
        val wizard = start(signIn(), R.id.addLocationButton)
        click(wizard, R.id.actionButton)
        waitFor("permission request") { shadowOf(wizard).lastRequestedPermission != null }
        val request = shadowOf(wizard).lastRequestedPermission
        // -1 is PackageManager.PERMISSION_DENIED, given for the permission the app asked for.
        wizard.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        waitFor("rationale") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains(wizard.getString(R.string.location_permission_rationale_dialog_message)))
        // The wizard stays on its greeting behind the dialog.
        assertFalse(wizard.findViewById<View>(R.id.greetingTextView) == null)
    }

    @Test
    fun anExistingLocationIsPickedFromTheList() {
        radio()
        server.addUser("ann@example.com", "secret1")
        server.addLocation("ann@example.com", "Home", "12345").essid = "HomeNetwork"
        // Two locations, so none opens by itself, and the wizard is started from the list.
        server.addLocation("ann@example.com", "Cabin", "54321").essid = "CabinNet"
        val main = signIn()
        waitFor("locations") { shows(main, "Cabin") && shows(main, "Home") }
        val wizard = toBrands(main, R.id.addLocationButton, main.getString(R.string.lets_get_connected))
        pickBrand(wizard, 6)
        waitFor("location choice") { row(wizard.window.decorView, "Cabin") != null }
        // Continue stays disabled until a location row is picked.
        assertFalse(view(wizard, R.id.continueButton).isEnabled)
        // row() climbs from the "Cabin" text to its clickable row.
        row(wizard.window.decorView, "Cabin")!!.performClick()
        click(wizard, R.id.continueButton)
        waitFor("appliance name") { wizard.findViewById<View>(R.id.applianceNameEditText) != null }
        // The configure step uses the picked location's network, CabinNet, not the first one.
        assertTrue(server.requests().any { it.startsWith("POST wifi_config") && it.contains("essid_text=CabinNet") })
    }
}
