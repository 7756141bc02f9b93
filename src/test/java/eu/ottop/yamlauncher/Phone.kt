/*
 * Test fixture shared by every Robolectric test: it registers fake launchable apps with both
 * PackageManager and LauncherApps, starts and restarts MainActivity on the main looper, reads the
 * app menu rows, and collects launches, toasts and log lines for assertions.
 */
package eu.ottop.yamlauncher

import android.content.*
import android.content.pm.*
import android.graphics.Rect
import android.os.*
import android.widget.TextView
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLauncherApps
import org.robolectric.shadows.ShadowToast

/** Stands in for the phone: launchable apps in LauncherApps, and the launcher started on them. */
object Phone {
    val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * The default preferences file name, so writes here are what the app's settings read.
     */
    val prefs: SharedPreferences get() = context.getSharedPreferences(context.packageName + "_preferences", 0)
    /** What LauncherApps was asked to start: "start pkg" or "details pkg". */
    val launched = mutableListOf<String>()

    /**
     * Package names come from the label's lowercased letters and digits: "App 7" becomes
     * com.example.app7 and "Mail" becomes com.example.mail. Results follow argument order.
     */
    fun install(vararg labels: String): List<LauncherActivityInfo> = labels.map { label ->
        val pkg = "com.example." + label.lowercase().filter { it.isLetterOrDigit() }
        val activity = ActivityInfo().apply {
            packageName = pkg
            name = "$pkg.Main"
            nonLocalizedLabel = label
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = activity.applicationInfo
            activities = arrayOf(activity)
        })
        // The constructor is reached by reflection with access forced, taking the context and an
        // internal info for the current user.
        val info = LauncherActivityInfo::class.java
            .getDeclaredConstructor(Context::class.java, LauncherActivityInfoInternal::class.java)
            .apply { isAccessible = true }
            .newInstance(context, LauncherActivityInfoInternal(activity, null, Process.myUserHandle()))
        shadowOf(context.getSystemService(LauncherApps::class.java)).addActivity(Process.myUserHandle(), info)
        info
    }

    fun start(): ActivityController<MainActivity> {
        // Only a start clears the launch record; restart keeps it, so one test can count launches
        // across restarts.
        launched.clear()
        // setup runs the activity up to resumed; idle then runs the work it posted.
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
    }

    fun restart(controller: ActivityController<MainActivity>) {
        controller.pause().stop().restart().resume()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The labels the app menu shows. */
    fun shownApps(activity: MainActivity): List<String> {
        // Opens the menu on every call; only rows currently laid out are read, so a long list
        // yields just its visible part.
        activity.binding.menuButton.performClick()
        idle()
        return (0 until activity.appRecycler.childCount).map { row(activity, it).text.toString() }
    }

    fun row(activity: MainActivity, index: Int): TextView =
        activity.appRecycler.getChildAt(index).findViewById(R.id.appName)

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Whether the log holds text within two seconds (it is written on a background thread). */
    fun logged(text: String): Boolean {
        val file = File(context.filesDir, "yam_launcher.log")
        repeat(100) {
            if (file.exists() && file.readText().contains(text)) return true
            Thread.sleep(20)
        }
        return false
    }
}

/** LauncherApps that records what it is asked to start. */
@Implements(LauncherApps::class)
class RecordingLauncherApps : ShadowLauncherApps() {
    @Implementation
    fun startMainActivity(component: ComponentName, user: UserHandle, bounds: Rect?, options: Bundle?) {
        Phone.launched += "start " + component.packageName
    }

    @Implementation
    public override fun startAppDetailsActivity(component: ComponentName, user: UserHandle, bounds: Rect?, options: Bundle?) {
        Phone.launched += "details " + component.packageName
    }
}
