/*
 * Launches MainActivity with no signed-in account and checks that the next activity is
 * UserAuthenticationActivity. It also checks that its email and password fields are shown and that
 * its action button, once laid out, reads the login string.
 */
package com.pelmevia.intellifire.android

import android.widget.Button
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun withoutAccountTheAppOpensSignIn() {
        val main = launch(MainActivity::class.java)
        val auth = launchNext(main)
        assertEquals(UserAuthenticationActivity::class.java, auth.javaClass)
        waitFor("sign-in screen") { auth.findViewById<Button>(R.id.actionButton) != null }
        assertTrue(auth.findViewById<EditText>(R.id.emailEditText).isShown)
        assertTrue(auth.findViewById<EditText>(R.id.passwordEditText).isShown)
        assertEquals(auth.getString(R.string.login), auth.findViewById<Button>(R.id.actionButton).text.toString())
    }
}
