/*
 * Covers the locations list and a location's details, settings and users through the test server
 * and the signed-in main screen. Helpers find a view by its text and climb to the clickable row,
 * and confirm the newest showing AlertDialog. Another helper builds a user with two locations so
 * sign-in stops on the list instead of opening a single location. Each test then checks both the
 * screen's texts and what the server stored or received.
 */
package com.pelmevia.intellifire.android

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Locations list with outdoor temperature, details, edit, delete, and a location's users. */
class LocationsTest : AppTest() {
    /**
     * Fails with an exception if no view with that id exists.
     */
    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /** Taps the row showing [text]. */
    private fun tap(activity: Activity, text: String) {
        // find must match the text. The loop then climbs to the first ancestor with a click
        // listener, which is the row. A text with no clickable ancestor climbs past the root and
        // fails the cast.
        var view: View = find(activity.window.decorView, text)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    private fun positive() {
        // The last showing AlertDialog is the newest question. Dismissed dialogs are skipped.
        waitFor("a question") { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } }
        (ShadowDialog.getShownDialogs().last { it is AlertDialog && it.isShowing } as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Ann with two locations (so the list stays open); returns the main screen on the list. */
    private fun twoLocations(appliance: String? = null): MainActivity {
        server.addUser("ann@example.com", "secret1")
        val home = server.addLocation("ann@example.com", "Home", "12345")
        server.addLocation("ann@example.com", "Cabin", "54321")
        // The optional appliance is added to Home only.
        if (appliance != null) server.addAppliance(home.id, appliance, "H&G")
        val main = signIn()
        waitFor("both locations") { texts(main).containsAll(listOf("Home", "Cabin")) }
        return main
    }

    /**
     * Returns the first location with that name and throws if there is none, so lookups after a
     * rename must use the new name.
     */
    private fun id(name: String) = server.locations().first { it.name == name }.id

    private fun openDetails(main: MainActivity, name: String) {
        tap(main, name)
        // Both the settings button and the name must show, so the list view alone does not satisfy
        // this wait.
        waitFor("details of $name") { main.findViewById<View>(R.id.locationSettingsButton) != null && texts(main).contains(name) }
    }

    @Test
    fun listShowsLocationsWithOutdoorTemperature() {
        val main = twoLocations()
        // Derives the expected reading from the postal code. floorMod gives 0..399, subtracting
        // 100 and dividing by 10 gives -10.0..29.9, and the result is rounded to whole degrees.
        val celsius = Math.round(((Math.floorMod("12345".hashCode(), 400) - 100) / 10.0).toFloat())
        waitFor("outdoor temperature") { texts(main).contains("$celsius °C") }
        assertTrue(server.requests().any { it.startsWith("GET data/2.5/weather") })
    }

    @Test
    fun aSingleLocationOpensItsDetails() {
        server.addUser("ann@example.com", "secret1")
        server.addLocation("ann@example.com", "Home", "12345")
        // With only one location, sign-in goes straight to its details.
        val main = signIn()
        waitFor("details of Home") { main.findViewById<View>(R.id.locationSettingsButton) != null && texts(main).contains("Home") }
    }

    @Test
    fun detailsListTheLocationsAppliances() {
        val main = twoLocations("Den fire")
        openDetails(main, "Home")
        waitFor("appliance") { texts(main).contains("Den fire") }
        // Cabin's name must not appear, so the details show Home's content only.
        assertFalse(texts(main).contains("Cabin"))
    }

    @Test
    fun editLocationSavesNameAndPostalCode() {
        val main = twoLocations()
        openDetails(main, "Home")
        click(main, R.id.locationSettingsButton)
        waitFor("location settings") { main.findViewById<EditText>(R.id.nameEditText)?.text.toString() == "Home" }
        main.findViewById<EditText>(R.id.nameEditText).setText("Lodge")
        main.findViewById<EditText>(R.id.addressEditText).setText("54321")
        // Name and postal code are saved with one press, then checked on the server under the new
        // name.
        click(main, R.id.saveButton)
        waitFor("saved") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.save_changes_success) }
        assertEquals("Lodge", server.location(id("Lodge")).name)
        assertEquals("54321", server.location(id("Lodge")).postalCode)
    }

    @Test
    fun deleteLocationRemovesItAndReturnsToTheList() {
        val main = twoLocations()
        val cabin = id("Cabin")
        openDetails(main, "Cabin")
        click(main, R.id.locationSettingsButton)
        waitFor("location settings") { main.findViewById<View>(R.id.deleteButton) != null }
        click(main, R.id.deleteButton)
        positive()
        // Back on the list; the one location left may then open by itself.
        waitFor("back from the location") { main.findViewById<View>(R.id.deleteButton) == null && !texts(main).contains("Cabin") }
        assertEquals(main.getString(R.string.location_delete_success), ShadowToast.getTextOfLatestToast())
        // The deleted id must no longer resolve on the server.
        assertNull(server.location(cabin))
    }

    @Test
    fun locationUsersAreAddedAndRemoved() {
        val main = twoLocations()
        // cy must exist as a user before being added to the location.
        server.addUser("cy@example.com", "secret1")
        openDetails(main, "Home")
        click(main, R.id.secondaryToolbarButton)
        waitFor("users") { main.findViewById<View>(R.id.addLocationUserButton) != null }
        click(main, R.id.addLocationUserButton)
        waitFor("add user") { main.findViewById<View>(R.id.userEmailEditText) != null }
        main.findViewById<EditText>(R.id.userEmailEditText).setText("cy@example.com")
        click(main, R.id.saveButton)
        waitFor("cy listed") { texts(main).contains("cy@example.com") }
        assertTrue(texts(main).contains("ann@example.com"))
        assertTrue(server.location(id("Home")).users.contains("cy@example.com"))
        (find(main.window.decorView, "cy@example.com")!!.parent as View).findViewById<View>(R.id.deleteUserButton).performClick()
        positive()
        waitFor("cy removed") { !texts(main).contains("cy@example.com") }
        assertFalse(server.location(id("Home")).users.contains("cy@example.com"))
        // The removal must have reached the server as a deletelocationuser request.
        assertTrue(server.requests().any { it.startsWith("POST a/deletelocationuser") })
    }
}
