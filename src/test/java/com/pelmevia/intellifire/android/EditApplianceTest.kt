/*
 * Tests the edit screen reached from an appliance's control screen. openEdit opens it and records
 * serial and the location's id. dialog waits for the newest showing AlertDialog, and rename drives
 * the rename dialog. Each test then checks the server's stored state, the toast shown and the
 * screen it ends on.
 */
package com.pelmevia.intellifire.android

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ui.Brand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Editing an appliance from its control screen: rename, change brand, remove (job E1). */
class EditApplianceTest : AppTest() {
    lateinit var main: MainActivity
    lateinit var serial: String
    lateinit var locationId: String

    /** Opens the control screen of the appliance "Den" and from there its edit screen. */
    private fun openEdit() {
        openControlScreen().let { main = it.first; serial = it.second }
        // Stores the first location's id so the removal test can later check that its serial list
        // became empty.
        locationId = server.locations()[0].id
        main.findViewById<View>(R.id.secondaryToolbarButton).performClick()
        // The edit screen counts as loaded only once the name field shows the current name "Den".
        waitFor("the edit screen") { main.findViewById<EditText>(R.id.applianceNameEditText)?.text.toString() == "Den" }
    }

    private fun dialog(): AlertDialog {
        // The wait keeps going while the latest dialog is missing, is not an AlertDialog, or is
        // not showing.
        waitFor("a dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun rename(name: String) {
        main.findViewById<View>(R.id.renameButton).performClick()
        val rename = dialog()
        val field = rename.findViewById<EditText>(R.id.editText)!!
        // The prefilled current name is checked before it is replaced.
        waitFor("the current name in the field") { field.text.toString() == "Den" }
        field.setText(name)
        rename.getButton(Dialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun renameIsPrefilledAndSavedAndAFailureKeepsTheOldName() {
        openEdit()
        // A rename goes to the cloud only: one call
        server.failNextCommands(1)
        rename("Lounge")
        // The failure toast only needs to start with the error text. Anything appended after it is
        // ignored.
        waitFor("error message") { ShadowToast.getTextOfLatestToast()?.startsWith(main.getString(R.string.save_changes_error)) == true }
        val name = main.findViewById<EditText>(R.id.applianceNameEditText)
        // After the failure, both the field and the server keep "Den". The second rename must then
        // succeed.
        waitFor("old name back") { name.text.toString() == "Den" }
        assertEquals("Den", server.state(serial)["name"])
        rename("Lounge")
        waitFor("name saved") { server.state(serial)["name"] == "Lounge" }
        waitFor("success message") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.save_changes_success) }
        waitFor("new name shown") { name.text.toString() == "Lounge" }
    }

    @Test
    fun changeBrandSendsItsCode() {
        openEdit()
        main.findViewById<View>(R.id.changeBrand).performClick()
        val brands = dialog()
        // INTELLIFIRE is never offered, so the items are the other brands in declaration order
        brands.listView.performItemClick(null, Brand.MAJESTIC.ordinal, 0)
        waitFor("brand saved") { server.state(serial)["brand"] == "MAJ" }
    }

    @Test
    fun removeAfterConfirmationEndsOnTheLocation() {
        openEdit()
        main.findViewById<View>(R.id.deleteButton).performClick()
        val confirm = dialog()
        waitFor("the name in the question") { find(confirm.window!!.decorView, "Den") != null }
        confirm.getButton(Dialog.BUTTON_POSITIVE).performClick()
        waitFor("removed") { server.location(locationId).serials.isEmpty() }
        waitFor("success message") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.appliance_delete_success) }
        // The screen must end on the location's details (appliance list present), not on the
        // locations list.
        waitFor("back on the location's details") { main.findViewById<View>(R.id.appliancesRecyclerView) != null }
        assertEquals(null, main.findViewById<View>(R.id.locationsRecyclerView))
        // At least one cloud delete request must have been sent.
        assertFalse(server.requests().none { it.startsWith("POST a/deletefireplace") })
    }
}
