/*
 * Tests the settings lock and the app-list screens of SettingsActivity: openSettings sets what
 * biometrics report and runs the long-press entry, openList taps a preference and returns the
 * fragment it opens, and rows reads that fragment's list after the main looper settles.
 */
package eu.ottop.yamlauncher

import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.preference.PreferenceFragment
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.ottop.yamlauncher.settings.SettingsActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /** What a long press on the home screen runs. */
    private fun openSettings(activity: MainActivity, canAuthenticate: Boolean) {
        // Decides whether BiometricManager reports that authentication is possible before the lock
        // is checked.
        Shadow.extract<ShadowBiometricManager>(activity.getSystemService(BiometricManager::class.java)).setCanAuthenticate(canAuthenticate)
        activity.launchSetup(1)
        Phone.idle()
    }

    /** Taps the settings entry under key and returns the list it opens. */
    private fun openList(settings: SettingsActivity, key: String): View {
        // The top fragment in the content frame is the preference screen; a simulated click on key
        // replaces it.
        val screen = settings.fragmentManager.findFragmentById(android.R.id.content) as PreferenceFragment
        screen.onPreferenceTreeClick(screen.preferenceScreen, screen.findPreference(key))
        // Run the replacement now so findFragmentById below returns the new list's fragment.
        settings.fragmentManager.executePendingTransactions()
        Phone.idle()
        return settings.fragmentManager.findFragmentById(android.R.id.content).view
    }

    private fun rows(list: View): List<TextView> {
        // Idle first so changes from the search text are laid out before the children are counted.
        Phone.idle()
        val recycler = list.findViewById<RecyclerView>(R.id.gestureAppRecycler)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) as TextView }
    }

    @Test
    fun lockedSettingsOpenOnlyAfterTheBiometricPromptSucceeds() {
        Phone.prefs.edit().putBoolean("lockSettings", true).commit()
        val activity = Phone.start().get()
        openSettings(activity, true)
        // With lockSettings on, a prompt titled text_biometric_login appears instead of settings.
        assertEquals(activity.getString(R.string.text_biometric_login), ShadowBiometricPrompt.getCurrentPrompt()?.title)
        // A cancelled prompt opens nothing and logs an authentication warning.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")
        Phone.idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(Phone.logged("W/BiometricUtils: Authentication error"))
        openSettings(activity, true)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        Phone.idle()
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // SDK_INT is forced to 29 with a fingerprint reader while the prompt is built, then set
        // back to 35 before it succeeds, so the prompt is built as on API 29; success still opens
        // settings.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        openSettings(activity, true)
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        Phone.idle()
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutBiometricsTheLockLogsAndOpensNothing() {
        Phone.prefs.edit().putBoolean("lockSettings", true).commit()
        val activity = Phone.start().get()
        // When biometrics cannot authenticate, the lock opens nothing and only a warning reaches
        // the log.
        openSettings(activity, false)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(Phone.logged("W/BiometricUtils: Biometric authentication not available"))
    }

    @Test
    fun theChosenClockAppIsStoredAndOpensFromTheClock() {
        val clock = Phone.install("alpha", "Clock", "Mail")[1]
        // Clock is hidden, yet the clock chooser still lists all three apps; searchSize huge and
        // searchAlignment center style its search field.
        Phone.prefs.edit().putStringSet("hiddenApps", setOf(clock.componentName.flattenToString()))
            .putString("searchSize", "huge").putString("searchAlignment", "center").commit()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val list = openList(settings, "clock")
        val search = list.findViewById<EditText>(R.id.gestureAppSearch)
        // huge is 33 sp, turned into pixels with scaledDensity.
        assertEquals(33f * settings.resources.displayMetrics.scaledDensity, search.textSize)
        assertEquals(Gravity.CENTER_HORIZONTAL, search.gravity and Gravity.HORIZONTAL_GRAVITY_MASK)
        assertEquals(listOf("alpha", "Clock", "Mail"), rows(list).map { it.text.toString() })
        // "lc" leaves only Clock: alpha has no c after its l, and Mail has nothing after its final
        // l.
        search.setText("lc")
        rows(list).single().performClick()
        // A tap stores the choice as the flattened component plus "|0", and a fresh MainActivity's
        // clock launches it.
        assertEquals(clock.componentName.flattenToString() + "|0", Phone.prefs.getString("clock", null))
        Phone.start().get().binding.clock.performClick()
        assertEquals(listOf("start com.example.clock"), Phone.launched)
    }

    @Test
    fun hiddenAppsListHidesAnAppAndShowsItAgain() {
        Phone.install("alpha", "Mail")
        val controller = Phone.start()
        val list = openList(Robolectric.buildActivity(SettingsActivity::class.java).setup().get(), "hiddenApps")
        // "ma" narrows the list to Mail.
        list.findViewById<EditText>(R.id.gestureAppSearch).setText("ma")
        rows(list).single().performClick()
        // A tap hides Mail; after the restart the menu shows it no more.
        assertEquals("Mail is hidden", Phone.toast())
        Phone.restart(controller)
        assertEquals(listOf("alpha"), Phone.shownApps(controller.get()))
        // Hidden apps stay in this list, so the same row now unhides Mail.
        rows(list).single().performClick()
        Phone.restart(controller)
        assertEquals(listOf("alpha", "Mail"), Phone.shownApps(controller.get()))
    }

    @Test
    fun searchLosesFocusWhenItsListGrowsBack() {
        Phone.install("alpha")
        val list = openList(Robolectric.buildActivity(SettingsActivity::class.java).setup().get(), "hiddenApps")
        val search = list.findViewById<EditText>(R.id.gestureAppSearch)
        val recycler = list.findViewById<RecyclerView>(R.id.gestureAppRecycler)
        search.requestFocus()
        // A first layout at 100 px keeps focus; growing to 300 px drops it, as in the app menu.
        recycler.layout(0, 0, 100, 100)
        assertTrue(search.isFocused)
        recycler.layout(0, 0, 100, 300)
        assertFalse(search.isFocused)
    }
}
