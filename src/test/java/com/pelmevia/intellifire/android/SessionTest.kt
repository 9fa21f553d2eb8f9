package com.pelmevia.intellifire.android

import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment

/** The session the core keeps: the device account and its cookies outlive the process. */
class SessionTest : AppTest() {
    /** A1: after a restart the app goes straight to the locations list and the cloud still takes its cookies. */
    @Test
    fun restartKeepsTheSignedInSession() {
        server.addUser("ann@example.com", "secret1")
        server.addLocation("ann@example.com", "Home", "12345")
        server.addLocation("ann@example.com", "Cabin", "54321")
        signIn()
        stopKoin()
        RuntimeEnvironment.getApplication().onCreate()
        server.addLocation("ann@example.com", "Lodge", "12346")
        val main = launch(MainActivity::class.java)
        waitFor("the locations, one added since") { texts(main).containsAll(listOf("Home", "Cabin", "Lodge")) }
        assertEquals(1, server.requests().count { it.startsWith("POST a/login") })
    }
}
