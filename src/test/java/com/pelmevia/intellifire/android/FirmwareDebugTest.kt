package com.pelmevia.intellifire.android

import androidx.navigation.Navigation
import org.junit.Test

class FirmwareDebugTest : AppTest() {
    @Test
    fun debug() {
        server.addUser("ann@example.com", "secret1")
        server.addAppliance(server.addLocation("ann@example.com", "Home", "12345").id, "Den", "")
        val main = signIn()
        for (i in 0 until 10) {
            try { waitFor("x", 1000) { false } } catch (e: AssertionError) {}
            val nav = Navigation.findNavController(main, R.id.nav_host_fragment)
            println("DBG $i ${nav.currentDestination?.label} ${nav.currentDestination?.id} ${texts(main)}")
        }
        println("DBG " + server.requests())
    }
}
