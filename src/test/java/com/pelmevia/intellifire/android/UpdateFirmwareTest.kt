package com.pelmevia.intellifire.android

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import org.junit.Assert.assertTrue
import org.junit.Test

/** The firmware update at the end of setup (job E3; its steps are in FirmwareTest): a refused update ends on the failure screen. */
class UpdateFirmwareTest : AppTest() {
    private lateinit var wizard: SetupWizardActivity
    private lateinit var serial: String

    /** Signs in and opens the wizard's update step for a new appliance, as the finish step does. */
    private fun openUpdate() {
        server.addUser("ann@example.com", "secret1")
        serial = server.addAppliance(server.addLocation("ann@example.com", "Home", "12345").id, "Den", "")
        val main = signIn()
        // The finish step has stored the appliance; the only location opens its details, which does the same here
        waitFor("the appliance row") { texts(main).contains("Den") }
        wizard = launch(SetupWizardActivity::class.java)
        Navigation.findNavController(wizard, R.id.nav_host_fragment_wizard)
            .navigate(R.id.updateFirmwareFragment, bundleOf("appliance_serial_number" to serial))
    }

    @Test
    fun aRefusedUpdateLeadsToTheFailureScreen() {
        server.failNextCommands(1)
        openUpdate()
        waitFor("failure screen") { wizard.findViewById<TextView>(R.id.errorMessageTextView)?.isShown == true }
        assertTrue(server.requests().any { it.startsWith("POST a/deletefireplace") })
    }
}
