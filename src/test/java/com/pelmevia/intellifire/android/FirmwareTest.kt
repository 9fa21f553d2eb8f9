/*
 * Runs firmware updates end to end against the test server, whose firmwareMillis sets how long an
 * update takes. Two tests start from the control screen's misc tab through pressUpdate and read
 * the outcome from the latest dialog. The third walks the setup wizard from Wi-Fi scan to naming,
 * reaches its update step, and follows it through downloading and installing until the countdown
 * ends on the failure screen. That test idles the main looper inside its waits so delayed steps
 * come due.
 */
package com.pelmevia.intellifire.android

import android.Manifest
import android.app.Dialog
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.widget.EditText
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowScanResult
import java.time.Duration

class FirmwareTest : AppTest() {
    /** Opens the control screen's misc tab and presses "Update firmware". */
    private fun pressUpdate(main: MainActivity) {
        // The tab switch is not idled here. The update button is awaited instead of assumed.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.misc
        waitFor("the update button") { main.findViewById<View>(R.id.updateFirmware)?.isShown == true }
        main.findViewById<View>(R.id.updateFirmware).performClick()
    }

    @Test
    fun updateFromTheControlScreenEndsCompleted() {
        // 0 ms lets the update finish at once, so the dialog must reach its completed text.
        server.firmwareMillis = 0
        val (main, serial) = openControlScreen()
        pressUpdate(main)
        // The latest dialog may be null or may not show the text yet. The safe calls keep the
        // check going until it does.
        waitFor("update completed", 40000) {
            ShadowDialog.getLatestDialog()?.window?.decorView?.let { find(it, main.getString(R.string.update_completed)) } != null
        }
        // The update must go through the cloud endpoint as an upgrade_firmware command.
        assertTrue(server.requests().any { it.startsWith("POST a/$serial/apppost") && it.contains("upgrade_firmware") })
    }

    @Test
    fun updateGivesUpWhenTheApplianceStaysOffline() {
        // 600000 ms keeps the update from completing during the test, so only the offline error
        // below can end it.
        server.firmwareMillis = 600000
        val (main, serial) = openControlScreen()
        pressUpdate(main)
        waitFor("the update request", 20000) { server.requests().any { it.contains("upgrade_firmware") } }
        // Error 642 is set only after the request is seen, so the failure comes from the appliance
        // staying offline, not from a refused command.
        server.setErrors(serial, 642)
        waitFor("update failed", 45000) {
            ShadowDialog.getLatestDialog()?.window?.decorView?.let { find(it, main.getString(R.string.update_failed)) } != null
        }
    }

    @Test
    fun setupWithAnUpdateRunsItsStepsAndCountdownThenEnds() {
        // The appliance stays offline (error 642) while it installs, through the whole countdown
        server.firmwareMillis = 600000
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The location permission and a scan result carrying the setup SSID let the wizard find
        // the appliance.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(WifiManager::class.java))
            .setScanResults(listOf(ShadowScanResult.newInstance(server.setupSsid(), "0a:1b:2c:3d:4e:5f", "", -40, 2412)))
        server.addUser("ann@example.com", "secret1")
        server.addLocation("ann@example.com", "Home", "12345").essid = "HomeNetwork"
        val main = signIn()
        waitFor("location details") { main.findViewById<View>(R.id.addApplianceButton)?.isShown == true }
        main.findViewById<View>(R.id.addApplianceButton).performClick()
        val wizard = launchNext(main)
        // A shared check for a text anywhere in the wizard window.
        val shows = { text: String -> find(wizard.window.decorView, text) != null }
        waitFor("greeting") { shows(wizard.getString(R.string.setup_wizard_greeting_with_location, "Home")) }
        wizard.findViewById<View>(R.id.actionButton).performClick()
        waitFor("the appliance found") { shows(wizard.getString(R.string.found_appliance, server.setupSsid())) }
        wizard.findViewById<View>(R.id.actionButton).performClick()
        val cm = shadowOf(wizard.getSystemService(ConnectivityManager::class.java))
        waitFor("network request") { cm.networkCallbacks.isNotEmpty() }
        // Reporting shadow network 7 as available lets the wizard connect to the appliance.
        cm.networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(7)) }
        waitFor("connected") { shows(wizard.getString(R.string.connected_to_appliance, server.setupSerial())) }
        wizard.findViewById<View>(R.id.actionButton).performClick()
        waitFor("brands") { wizard.findViewById<View>(R.id.brandsRecyclerView) != null }
        val grid = wizard.findViewById<RecyclerView>(R.id.brandsRecyclerView)
        waitFor("brand tile") { grid.findViewHolderForAdapterPosition(0) != null }
        // Picks whichever brand is first in the grid.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        wizard.findViewById<View>(R.id.continueButton).performClick()
        waitFor("appliance name") { wizard.findViewById<View>(R.id.applianceNameEditText) != null }
        wizard.findViewById<EditText>(R.id.applianceNameEditText).setText("Den")
        wizard.findViewById<View>(R.id.continueButton).performClick()
        waitFor("the update screen", 30000) {
            // Each check advances the main looper by 200 ms, so the posted steps that lead to the
            // update screen run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            wizard.findViewById<View>(R.id.updateFirmwareStep) != null
        }
        waitFor("the update started", 30000) { server.requests().any { it.contains("upgrade_firmware") } }
        waitFor("the downloading step") { texts(wizard).any { it.contains("downloading") } }
        // The steps follow each other 30 s apart
        waitFor("the installing step", 75000) { texts(wizard).any { it.contains("installing") } }
        val bar = wizard.findViewById<ProgressBar>(R.id.updateFirmwareProgress)
        // progress keeps the highest value seen, because the bar's value once the failure screen
        // shows is not what is checked.
        var progress = 0
        waitFor("the failure screen once the countdown is over") {
            // Each check moves the main looper 5 s forward, so the countdown passes in looper time
            // rather than real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            progress = maxOf(progress, bar.progress)
            find(wizard.window.decorView, wizard.getString(R.string.error_update_firmware)) != null
        }
        // The bar must have reached at least 97 at some check before the failure screen appeared.
        assertTrue(progress >= 97)
    }
}
