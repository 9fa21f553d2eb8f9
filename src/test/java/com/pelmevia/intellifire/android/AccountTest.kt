/*
 * Drives the account screens against the server that AppTest starts. Each test launches or signs
 * into the app, acts on views by their ids, and runs the main looper through waitFor until the
 * expected state appears. It then checks the screen, the server's stored users or its request log.
 * Activities the app starts are opened with launchNext, and screens that return a result are
 * finished through answer. Dialogs are found with ShadowDialog, and the offline test fakes the
 * network state through a shadowed ConnectivityManager.
 */
package com.pelmevia.intellifire.android

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** Sign-in screen, registration, password reset, settings, change password, sign out, delete account, offline banner. */
class AccountTest : AppTest() {
    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()
    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)
    /**
     * Waits until an AlertDialog is showing, then taps the positive button of the last one shown,
     * so a newer question wins over earlier ones still listed.
     */
    private fun positive() {
        waitFor("a question") { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } }
        (ShadowDialog.getShownDialogs().last { it is AlertDialog && it.isShowing } as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Starts what [from] asked for, lets [act] finish it and hands its result back to [from]. */
    private fun answer(from: Activity, act: (Activity) -> Unit) {
        // The intent is peeked, not taken, because launchNext consumes it next. Passing that same
        // intent to receiveResult matches the result to the request that was made.
        val intent: Intent = shadowOf(from).peekNextStartedActivity()
        val next = launchNext(from)
        act(next)
        // Only the result code goes back; the result data is null.
        shadowOf(from).receiveResult(intent, shadowOf(next).resultCode, null)
    }

    private fun signInScreen(): Activity {
        // Launching MainActivity without an account starts another activity right away, and
        // launchNext opens that activity as the sign-in screen.
        val auth = launchNext(launch(MainActivity::class.java))
        waitFor("sign-in screen") { auth.findViewById<View>(R.id.actionButton) != null }
        return auth
    }

    private fun openSettings(main: MainActivity) {
        // Settings open from the toolbar button of the locations list, so the test waits for that
        // list first.
        waitFor("locations list") { texts(main).contains(main.getString(R.string.locations_title)) }
        click(main, R.id.primaryToolbarButton)
        waitFor("settings") { main.findViewById<View>(R.id.emailView) != null }
    }

    @Test
    fun registerAcceptsTermsAndPolicyThenAsksToSignIn() {
        val auth = signInScreen()
        // The toggle turns the form into registration, and the action button then reads
        // "register".
        click(auth, R.id.signInOrRegisterToggleButton)
        assertEquals(auth.getString(R.string.register), auth.findViewById<TextView>(R.id.actionButton).text.toString())
        type(auth, R.id.emailEditText, "bob@example.com")
        type(auth, R.id.passwordEditText, "secret1")
        type(auth, R.id.passwordConfirmationEditText, "secret1")
        click(auth, R.id.actionButton)
        // Two screens that return a result are started in turn, and each one is accepted before
        // the account is created.
        answer(auth) { click(it, R.id.acceptButton) }
        answer(auth) { click(it, R.id.acceptButton) }
        // The toast text must match exactly, including the punctuation.
        waitFor("account created") { ShadowToast.getTextOfLatestToast() == "Account Created. Sign in to continue." }
        // The server stores the password as typed, so it can be compared directly.
        assertEquals("secret1", server.user("bob@example.com").password)
        assertEquals(auth.getString(R.string.login), auth.findViewById<TextView>(R.id.actionButton).text.toString())
    }

    @Test
    fun wrongPasswordIsRefusedAndTheFormStays() {
        server.addUser("ann@example.com", "secret1")
        val auth = signInScreen()
        type(auth, R.id.emailEditText, "ann@example.com")
        type(auth, R.id.passwordEditText, "wrong1")
        click(auth, R.id.actionButton)
        // A second tap while the first sign-in runs leaves no loading dialog behind either.
        click(auth, R.id.actionButton)
        // The refusal text is searched among all shown views, including hints.
        waitFor("refusal") { texts(auth).contains(auth.getString(R.string.error_invalid_username_or_password)) }
        waitFor("no loading dialog left") { ShadowDialog.getShownDialogs().none { it.isShowing } }
        // Since no activity is started, the user stays on the sign-in screen.
        assertNull(shadowOf(auth).peekNextStartedActivity())
    }

    @Test
    fun forgotPasswordSendsTheResetAndExplains() {
        server.addUser("ann@example.com", "secret1")
        val auth = signInScreen()
        click(auth, R.id.forgotPasswordButton)
        type(auth, R.id.emailEditText, "ann@example.com")
        click(auth, R.id.actionButton)
        waitFor("explanation") { ShadowDialog.getShownDialogs().any {
            // Searches the views of each showing dialog, because the explanation appears in a
            // dialog, not in the activity.
            it.isShowing && texts(it.window!!.decorView).contains(auth.getString(R.string.password_reset_explained)) } }
        // The request log is matched by method and path prefix only.
        assertTrue(server.requests().any { it.startsWith("POST a/forgotpassword") })
    }

    @Test
    fun settingsShowEmailAndKeepTheTemperatureUnit() {
        val main = signIn()
        openSettings(main)
        assertEquals("ann@example.com", main.findViewById<TextView>(R.id.emailView).text.toString())
        val spinner = main.findViewById<Spinner>(R.id.unitSpinner)
        // Calls the listener directly with position 1, so the stored unit changes without going
        // through the spinner's own selection.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, 1, 1L)
        // Going back and opening settings again rebuilds the spinner, so the check reads the
        // stored unit rather than the old view.
        main.onBackPressed()
        openSettings(main)
        assertEquals(main.getString(R.string.fahrenheit), main.findViewById<Spinner>(R.id.unitSpinner).selectedItem)
    }

    @Test
    fun changePasswordSendsTheNewOne() {
        val main = signIn()
        openSettings(main)
        click(main, R.id.changePasswordButton)
        waitFor("change password") { main.findViewById<View>(R.id.newPasswordEditText) != null }
        type(main, R.id.newPasswordEditText, "secret2")
        type(main, R.id.newPasswordConfirmationEditText, "secret2")
        click(main, R.id.actionButton)
        waitFor("applied") { texts(main).contains(main.getString(R.string.new_password_applied)) }
        assertEquals("secret2", server.user("ann@example.com").password)
    }

    @Test
    fun signOutReturnsToSignIn() {
        val main = signIn()
        openSettings(main)
        click(main, R.id.signOutButton)
        positive()
        // Peek waits without consuming, and nextStartedActivity then takes the intent for the
        // class check.
        waitFor("sign-in screen") { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(UserAuthenticationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun deleteAccountRemovesItAndSignsOut() {
        val main = signIn()
        openSettings(main)
        click(main, R.id.deleteAccountButton)
        positive()
        waitFor("deleted") { ShadowDialog.getShownDialogs().any {
            it.isShowing && texts(it.window!!.decorView).contains(main.getString(R.string.delete_account_success)) } }
        assertNull(server.user("ann@example.com"))
        // The second positive answer dismisses the success dialog, and that leads to the sign-in
        // screen.
        positive()
        waitFor("sign-in screen") { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(UserAuthenticationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun offlineBannerComesAndGoes() {
        val main = signIn()
        val manager = main.getSystemService(ConnectivityManager::class.java)
        fun network(state: NetworkInfo.DetailedState) {
            // Only the CONNECTED state reports isConnected as true; every other state reads as
            // offline.
            shadowOf(manager).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, state == NetworkInfo.DetailedState.CONNECTED))
            main.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            // The broadcast is delivered only once the main looper runs, so the banner can be
            // checked right after.
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        network(NetworkInfo.DetailedState.DISCONNECTED)
        assertTrue(texts(main).contains("No Internet Connection"))
        network(NetworkInfo.DetailedState.CONNECTED)
        // Removing the banner may take more than one looper pass, so the test waits instead of
        // asserting at once.
        waitFor("banner gone") { !texts(main).contains("No Internet Connection") }
    }
}
