/*
 * Drives one appliance's control screen against the test server. Each test opens the screen
 * through open or openControlScreen. It then changes a value, either by tapping the UI or by
 * calling server.set, and polls with waitFor until the server state or the views agree. The
 * helpers read the server's state map for the serial stored here, switch bottom-navigation tabs,
 * and fire the listeners that programmatic changes to pickers, seek bars and the arc leave silent.
 * Later tests cover the appliance's own network path through the shadowed ConnectivityManager,
 * error dialogs, firmware offers and the session counter in the app's settings file.
 */
package com.pelmevia.intellifire.android

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.TextView
import app.appliances.SettingsStore
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelmevia.intellifire.android.widget.SeekArcEx
import com.pelmevia.intellifire.android.widget.SeekBarWithHeadlineLayout
import com.pelmevia.intellifire.android.widget.ToggleWithHeadlineLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetwork

/** The appliance control screen (jobs D0–D8). */
class ApplianceControlTest : AppTest() {
    /**
     * open() sets both fields. A test that calls openControlScreen itself assigns only main, and
     * reading serial before it is assigned throws.
     */
    lateinit var main: MainActivity
    lateinit var serial: String

    /** Signs in with one location holding one appliance "Den", opens its control screen and accepts the safety prompt. */
    private fun open(brand: String = "") {
        // openControlScreen returns the activity and the appliance serial as a pair. An empty
        // brand is passed on as given.
        openControlScreen(brand).let { main = it.first; serial = it.second }
    }

    /**
     * Setting selectedItemId only queues the fragment switch. Idling the main looper runs it, so
     * the new tab's views can be found right after.
     */
    private fun tab(id: Int) {
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = id
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun toggle(id: Int) = main.findViewById<ToggleWithHeadlineLayout>(id)

    /**
     * Reads the value from the server's state, not from the UI. A missing key or a value that is
     * not a number fails the cast and ends the test.
     */
    private fun value(key: String) = (server.state(serial)[key] as Number).toInt()

    /**
     * The label names the expected pair, for example "power = 1", so a timeout says which value
     * never arrived.
     */
    private fun waitValue(key: String, expected: Int) = waitFor("$key = $expected") { value(key) == expected }

    /** The app's settings file, as SettingsStore opens it. */
    private fun settings() = org.robolectric.RuntimeEnvironment.getApplication()
        .getSharedPreferences(SettingsStore.PREFERENCES_FILE, Context.MODE_PRIVATE)

    /** Picks a value as the user's scroll does: the picker's listener hears it. */
    private fun pick(picker: NumberPicker, value: Int) {
        // NumberPicker.setValue does not notify its OnValueChangeListener, so the listener stored
        // in the shadow is called by hand. The old value passed is always 0.
        picker.value = value
        shadowOf(picker).onValueChangeListener.onValueChange(picker, 0, value)
    }

    /** Moves the set-point arc and lets go of it. */
    private fun setArc(arc: SeekArcEx, progress: Int) {
        arc.setProgress(progress)
        // setProgress alone is not a release. This ACTION_UP event at 0,0 delivers the release.
        arc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    @Test
    fun openFollowsTheServerAndFlameOnOffAndHeight() {
        // First the flame toggle follows a server-side change. Then each click is checked to reach
        // the server as power 0 and back to 1. The raise button is awaited until it is enabled,
        // and one press must give height 1.
        open()
        server.set(serial, "power", 1)
        waitFor("flame shown on") { toggle(R.id.flameToggle).isChecked }
        toggle(R.id.flameToggle).binding.toggle.performClick()
        waitValue("power", 0)
        toggle(R.id.flameToggle).binding.toggle.performClick()
        waitValue("power", 1)
        waitFor("raise enabled") { main.findViewById<View>(R.id.increaseFlameButton).isEnabled }
        main.findViewById<View>(R.id.increaseFlameButton).performClick()
        waitValue("height", 1)
    }

    @Test
    fun cancellingTheSafetyPromptGoesBack() {
        // BUTTON_NEGATIVE cancels the safety prompt. The location details' add-appliance button
        // proves the screen went back. serial stays unset in this test.
        main = openControlScreen(answer = Dialog.BUTTON_NEGATIVE).first
        waitFor("back at the location") { main.findViewById<View>(R.id.addApplianceButton)?.isShown == true }
    }

    @Test
    fun thermostatOnSetPointAndRoomTemperature() {
        // "+hw2" firmware needs a brand for the thermostat controls
        open("MAJ")
        tab(R.id.temperature)
        // find searches the whole window, so any view showing "21" satisfies this wait.
        waitFor("room temperature") { find(main.window.decorView, "21") != null }
        toggle(R.id.thermostatToggle).binding.toggle.performClick()
        waitValue("thermostat", 1)
        val arc = main.findViewById<SeekArcEx>(R.id.temperatureSeekArc)
        waitFor("arc enabled") { arc.isEnabled }
        // 60 is arc progress, not a temperature. The test expects it to reach the server as set
        // point 2220.
        setArc(arc, 60)
        waitValue("setpoint", 2220)
    }

    @Test
    fun thermostatAskedOnWhileOnStaysOn() {
        open("MAJ")
        // The server reports thermostat on with set point 2000 before the tab opens, so the UI
        // starts in the on state.
        server.set(serial, "setpoint", 2000)
        server.set(serial, "thermostat", 1)
        tab(R.id.temperature)
        waitFor("thermostat shown on") { toggle(R.id.thermostatToggle).isChecked }
        // The control fragment sits inside a top-level fragment, so every child fragment manager
        // is searched. single() fails if there are zero or several control fragments.
        // setThermostat(true) then asks for on while the thermostat is already on.
        main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ApplianceControlFragment>().single().viewModel.setThermostat(true)
        // A changed set point shows the request went out. The thermostat value must still be 1
        // afterwards, not toggled off.
        waitFor("the set point sent") { value("setpoint") != 2000 }
        assertEquals(1, value("thermostat"))
    }

    @Test
    fun roomTemperatureShowsAgainAfterAZeroReading() {
        open("MAJ")
        tab(R.id.temperature)
        val inside = main.findViewById<TextView>(R.id.currentTemperatureTextView)
        waitFor("room temperature") { inside.isShown && inside.text.contains("21") }
        // A reading of 0 must hide the text view. The later 25 checks that the view comes back
        // rather than staying hidden.
        server.set(serial, "temperature", 0)
        waitFor("no reading shown") { !inside.isShown }
        server.set(serial, "temperature", 25)
        waitFor("the new reading shown") { inside.isShown && inside.text.contains("25") }
    }

    @Test
    fun aLongPollIsHeldPastTenSeconds() {
        // Held polls stay open for 12000 ms, longer than the 11 s watched below. A client that
        // gave up and polled again sooner would push the count above 2.
        server.holdMillis = 12000
        open()
        fun polls() = server.requests().count { it.contains("/applongpoll") }
        // The first poll has no ETag and is answered at once; the second is held.
        waitFor("a held poll") { polls() == 2 }
        // The end time is taken only after the second poll is seen, and the wait passes only once
        // wall-clock time is past it.
        val end = System.currentTimeMillis() + 11000
        waitFor("eleven seconds", 15000) { System.currentTimeMillis() > end }
        assertEquals(2, polls())
    }

    @Test
    fun timerOnShowsRemainingTimeAndOff() {
        open()
        tab(R.id.timer)
        val minutes = main.findViewById<NumberPicker>(R.id.minuteNumberPicker)
        waitFor("timer tab") { minutes.isShown }
        // With 0 hours, 30 minutes is sent as 1800 s (30 × 60) once the toggle is clicked.
        pick(minutes, 30)
        toggle(R.id.timerToggle).binding.toggle.performClick()
        waitValue("timeremaining", 1800)
        // A server value of 600 s shows as 10 in the minute picker.
        server.set(serial, "timeremaining", 600)
        waitFor("remaining 10 min") { minutes.value == 10 }
        toggle(R.id.timerToggle).binding.toggle.performClick()
        waitValue("timeremaining", 0)
    }

    @Test
    fun timerAtTwoHoursDropsTheMinutes() {
        open()
        tab(R.id.timer)
        val hours = main.findViewById<NumberPicker>(R.id.hourNumberPicker)
        val minutes = main.findViewById<NumberPicker>(R.id.minuteNumberPicker)
        waitFor("timer tab") { minutes.isShown }
        // This sets the minutes without the listener, so only the hour change below acts on them.
        minutes.value = 30
        // At 2 hours the minutes are forced to 0, and a later pick of 30 is pushed back to 0. The
        // timer is therefore sent as exactly 7200 s (2 × 3600).
        pick(hours, 2)
        assertEquals(0, minutes.value)
        pick(minutes, 30)
        assertEquals(0, minutes.value)
        toggle(R.id.timerToggle).binding.toggle.performClick()
        waitValue("timeremaining", 7200)
    }

    @Test
    fun fahrenheitShowsConvertedTemperaturesAndSendsCelsius() {
        // commit() writes synchronously, so the unit is stored before the screen reads the
        // settings.
        settings().edit().putString("temperature_unit", "Fahrenheit").commit()
        open("MAJ")
        server.set(serial, "thermostat", 1)
        tab(R.id.temperature)
        // The room reading shown as 21 in the Celsius tests appears here as 70 °F: 21 × 9/5 + 32 =
        // 69.8, rounded.
        waitFor("room temperature in °F") { find(main.window.decorView, "70 °F") != null }
        val arc = main.findViewById<SeekArcEx>(R.id.temperatureSeekArc)
        waitFor("arc enabled") { arc.isEnabled }
        // This is the same arc progress as the Celsius test. The display switches to °F, but the
        // server must still receive 2220.
        setArc(arc, 60)
        waitFor("set point in °F") { find(main.window.decorView, "72 °F") != null }
        waitValue("setpoint", 2220)
    }

    @Test
    fun lightsFanOnlyWithFlameAndPilot() {
        open()
        tab(R.id.misc)
        val fan = main.findViewById<SeekBarWithHeadlineLayout>(R.id.fanSpeedControl)
        waitFor("misc tab") { fan.isShown }
        // The fan bar is disabled while power is 0. It is checked again after the server sets
        // power to 1.
        assertFalse(fan.seekBar.isEnabled)
        val lights = main.findViewById<SeekBarWithHeadlineLayout>(R.id.lightsControl).seekBar
        lights.progress = lights.max
        // Setting progress does not end a touch, so the stop-tracking callback is called by hand.
        // Lights at the bar's maximum must arrive as light 3, and the fan at half its maximum as
        // fanspeed 2.
        shadowOf(lights).onSeekBarChangeListener.onStopTrackingTouch(lights)
        waitValue("light", 3)
        server.set(serial, "power", 1)
        waitFor("fan enabled") { fan.seekBar.isEnabled }
        fan.seekBar.progress = fan.seekBar.max / 2
        shadowOf(fan.seekBar).onSeekBarChangeListener.onStopTrackingTouch(fan.seekBar)
        waitValue("fanspeed", 2)
        toggle(R.id.coldClimateControl).binding.toggle.performClick()
        waitValue("pilot", 1)
    }

    @Test
    fun failedCommandsRevertAndShowTheError() {
        open()
        // Two refused commands are queued before the click. The toggle must spring back and the
        // server's power must stay 0.
        server.failNextCommands(2)
        toggle(R.id.flameToggle).binding.toggle.performClick()
        waitFor("flame back off") { !toggle(R.id.flameToggle).isChecked }
        assertEquals(0, value("power"))
        tab(R.id.timer)
        val minutes = main.findViewById<NumberPicker>(R.id.minuteNumberPicker)
        waitFor("timer tab") { minutes.isShown }
        pick(minutes, 5)
        server.failNextCommands(2)
        toggle(R.id.timerToggle).binding.toggle.performClick()
        // The timer failure is checked through its error text in the window, not through a
        // reverted toggle.
        waitFor("timer error") { find(main.window.decorView, main.getString(R.string.error_set_timer)) != null }
        assertEquals(0, value("timeremaining"))
    }

    @Test
    fun updateIsOfferedOnlyForOlderHw2Firmware() {
        // The test appliance starts with firmware that is offered an update. Version 0x0101 leaves
        // the button shown but disabled, and a version string without "+hw2" hides the button.
        open()
        tab(R.id.misc)
        val update = main.findViewById<View>(R.id.updateFirmware)
        waitFor("update offered") { update.isShown && update.isEnabled }
        server.set(serial, "firmware_version", "0x0101")
        waitFor("nothing newer") { update.isShown && !update.isEnabled }
        server.set(serial, "firmware_version_string", "1.1")
        waitFor("no update button without +hw2") { !update.isShown }
    }

    @Test
    fun errorCodesShowTheWarningAndItsText() {
        open()
        val warning = main.findViewById<View>(R.id.infoButton)
        // Code 642 alone must show the warning button, and the dialog must show the offline title.
        server.setErrors(serial, 642)
        waitFor("warning button") { warning.isShown }
        warning.performClick()
        waitFor("errors dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        waitFor("offline text") { find(dialog.window!!.decorView, main.getString(R.string.title_error_appliance_offline)) != null }
        // Adding 145 next to 642 must add the flame title to the open dialog in place. The
        // disabled title must never appear.
        server.setErrors(serial, 642, 145)
        waitFor("flame title for 145") { find(dialog.window!!.decorView, main.getString(R.string.title_error_appliance_flame)) != null }
        assertEquals(null, find(dialog.window!!.decorView, main.getString(R.string.title_error_appliance_disabled)))
        // With no codes left, both the dialog and the warning button go away.
        server.setErrors(serial)
        waitFor("dialog closed and warning gone") { !dialog.isShowing && !warning.isShown }
    }

    @Test
    fun simpliFireShowsHeaterToggleAndThreeSteps() {
        // Brand "SLE" replaces the flame toggle with a heater toggle and a step bar. The heater
        // toggle sends power 1, and step progress 1 is then sent as power 2.
        open("SLE")
        waitFor("heater toggle") { toggle(R.id.toggle_heater).isShown }
        assertFalse(toggle(R.id.flameToggle).isShown)
        val steps = main.findViewById<SeekBar>(R.id.seekbar_flame_controls)
        assertTrue(steps.isShown)
        toggle(R.id.toggle_heater).binding.toggle.performClick()
        waitValue("power", 1)
        steps.progress = 1
        shadowOf(steps).onSeekBarChangeListener.onStopTrackingTouch(steps)
        waitValue("power", 2)
    }

    @Test
    fun commandsGoThroughTheApplianceWhileItsNetworkIsUpAndFallBackToTheCloud() {
        open()
        // The screen asks ConnectivityManager for the appliance's network, and the shadow records
        // each callback. onAvailable with shadow network 5 tells the app that network is up.
        val cm = shadowOf(main.getSystemService(ConnectivityManager::class.java))
        waitFor("the appliance's network requested") { cm.networkCallbacks.isNotEmpty() }
        cm.networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(5)) }
        // Requests without the "a/" prefix go to the appliance's own endpoints, and apppost with
        // it goes to the cloud. The first power command must use only the appliance path.
        waitFor("the appliance answered") { server.requests().any { it.startsWith("GET $serial poll") } }
        toggle(R.id.flameToggle).binding.toggle.performClick()
        waitValue("power", 1)
        assertTrue(server.requests().any { it.startsWith("POST $serial post") && it.contains("command=power") })
        assertFalse(server.requests().any { it.startsWith("POST a/$serial/apppost") })
        // The appliance refuses the next command: the cloud carries it
        waitFor("flame shown on") { toggle(R.id.flameToggle).isChecked }
        // One refusal makes the appliance path fail. The same command must then appear on the
        // cloud endpoint and still set power 0.
        server.failNextCommands(1)
        toggle(R.id.flameToggle).binding.toggle.performClick()
        waitValue("power", 0)
        assertTrue(server.requests().any { it.startsWith("POST a/$serial/apppost") && it.contains("power") })
    }

    @Test
    fun returningFromTheEditScreenKeepsOneRequestForTheAppliancesNetwork() {
        open()
        val cm = shadowOf(main.getSystemService(ConnectivityManager::class.java))
        // Opening the screen leaves exactly one callback. Going to the edit screen and back must
        // replace it with a different instance (compared by identity) while the count stays at 1.
        waitFor("the appliance's network requested") { cm.networkCallbacks.size == 1 }
        val first = cm.networkCallbacks.single()
        main.findViewById<View>(R.id.secondaryToolbarButton).performClick()
        waitFor("the edit screen") { main.findViewById<View>(R.id.applianceNameEditText) != null }
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the network requested again") { cm.networkCallbacks.any { it !== first } }
        assertEquals(1, cm.networkCallbacks.size)
    }

    @Test
    fun theThirdSessionAsksForAReview() {
        val prefs = settings()
        // The counter starts at 2, so this open is the third session and the counter must end at
        // 3.
        prefs.edit().putInt("sessions_key", 2).commit()
        open()
        // No Play Store answers here: the review request fails and is logged
        waitFor("the review request") { ShadowLog.getLogs().any { it.msg.startsWith("Exception on in app dialog") } }
        assertEquals(3, prefs.getInt("sessions_key", 0))
    }
}
