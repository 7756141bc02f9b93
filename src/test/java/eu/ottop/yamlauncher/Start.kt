/*
 * The printed values are read straight from the views; the app menu opens inside shownApps, so the
 * second screenshot shows it.
 */
package eu.ottop.yamlauncher

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The program's start, with Robolectric as the phone: installs a few apps, starts the launcher and
 * prints what the home screen and the app menu show, with a screenshot of each under target/.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        Phone.install("Music", "Camera", "Clock", "Mail", "Maps", "Calendar")
        val activity = Phone.start().get()
        val home = activity.binding
        val shortcuts = (0 until home.shortcuts.childCount).map { (home.shortcuts.getChildAt(it) as TextView).text }
        println("Home screen: ${home.clock.text}, ${home.date.text}, shortcuts $shortcuts, button \"${home.menuButton.text}\"")
        screenshot(activity, "home.png")
        println("App menu: " + Phone.shownApps(activity).joinToString(", "))
        screenshot(activity, "app-menu.png")
    }

    private fun screenshot(activity: Activity, name: String) {
        // Draws the whole decor view at its laid-out size into an ARGB bitmap and saves it as PNG,
        // which is lossless, so quality 100 changes nothing.
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target folder must already exist under the working directory, or opening the stream
        // throws.
        File("target", name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/$name")
    }
}
