package com.pelmevia.intellifire.android

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command, not part of the test suite: starts the stand-in server, then the app as
 * Android starts it (the Application, then the launcher activity and whatever activity it opens),
 * prints the texts the first screen shows and saves a screenshot to app/target/screenshot.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun start() {
        var activity: android.app.Activity = launch(MainActivity::class.java)
        while (org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null) activity = launchNext(activity)
        waitFor("the first screen") { texts(activity).isNotEmpty() }
        println("Screen ${activity.javaClass.simpleName}:")
        texts(activity).forEach { println("  $it") }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: app/target/screenshot.png")
    }
}
