/*
 * Signs in through the shared test base, then checks that the locations list title appears and the
 * cloud received a login POST.
 */
package com.pelmevia.intellifire.android

import org.junit.Assert.assertTrue
import org.junit.Test

class SignInTest : AppTest() {
    @Test
    fun signInOpensTheLocationsList() {
        val main = signIn()
        waitFor("locations list") { texts(main).contains(main.getString(R.string.locations_title)) }
        assertTrue(server.requests().any { it.startsWith("POST a/login") })
    }
}
