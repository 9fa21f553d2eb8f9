package com.pelmevia.intellifire.android

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.StubServer

/**
 * Shared start-up for the job tests: the stand-in server on this machine, the app started as Android
 * starts it (the Application from the manifest, then an activity), and waiting for the app's
 * background work to reach the screen.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StubServer

    @Before
    fun startServer() {
        // Each test starts the app anew, so the one-time opening of a single location is due again.
        LocationsListFragment.showLoadingLog = true
        server = StubServer.start()
    }

    @After
    fun stopAll() {
        stopKoin()
        server.stop()
    }

    private val controllers = HashMap<Activity, ActivityController<*>>()

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers[controller.get()] = controller
        return controller.get()
    }

    /** Starts the activity the given one asked for, and destroys the given one if it finished, as Android would. */
    fun launchNext(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("no activity was started")
        @Suppress("UNCHECKED_CAST")
        val next = launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        if (from.isFinishing) controllers.remove(from)?.pause()?.stop()?.destroy()
        return next
    }

    /** Signs in on the sign-in screen the app opens, with an account the server knows; returns the main screen after it. */
    fun signIn(email: String = "ann@example.com", password: String = "secret1"): MainActivity {
        if (server.user(email) == null) server.addUser(email, password)
        val auth = launchNext(launch(MainActivity::class.java))
        waitFor("sign-in screen") { auth.findViewById<View>(R.id.actionButton) != null }
        auth.findViewById<EditText>(R.id.emailEditText).setText(email)
        auth.findViewById<EditText>(R.id.passwordEditText).setText(password)
        auth.findViewById<View>(R.id.actionButton).performClick()
        waitFor("the main screen") { shadowOf(auth).peekNextStartedActivity() != null }
        return launchNext(auth) as MainActivity
    }

    /** Signs in with one location "Home" holding one appliance "Den", opens its control screen and answers the safety prompt. */
    fun openControlScreen(brand: String = "", answer: Int = Dialog.BUTTON_POSITIVE): Pair<MainActivity, String> {
        server.addUser("ann@example.com", "secret1")
        val serial = server.addAppliance(server.addLocation("ann@example.com", "Home", "12345").id, "Den", brand)
        val main = signIn()
        waitFor("the appliance row") { find(main.window.decorView, "Den") != null }
        clickable(find(main.window.decorView, "Den")!!).performClick()
        waitFor("the safety prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(answer).performClick()
        if (answer == Dialog.BUTTON_POSITIVE) waitFor("the control screen") { main.findViewById<TextView>(R.id.titleTextView)?.text.toString() == "Den" }
        return main to serial
    }

    /** Runs the main looper until the condition holds, while the app's calls reach the server. */
    fun waitFor(what: String, timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The texts of the shown views, in layout order. */
    fun texts(root: View): List<String> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString(), root.hint?.toString() ?: "").filter { it.isNotEmpty() }
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** The first shown text view whose text holds the given one. */
    fun find(root: View, text: String): View? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString().contains(text) -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { find(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** The view, or the row holding it, that takes the tap. */
    fun clickable(view: View): View = if (view.isClickable) view else clickable(view.parent as View)
}
