/*
 * Drives MainActivity end to end under Robolectric through Phone: each test installs fake apps,
 * writes preferences, starts the activity, then taps, types, swipes or fires accessibility actions
 * and checks the rows shown, the intents started, toasts, log lines and what Phone.launched
 * recorded. Preferences take effect only when written before a start or followed by Phone.restart.
 */
package eu.ottop.yamlauncher

import android.content.Intent
import android.content.pm.*
import android.graphics.*
import android.os.Looper
import android.view.*
import android.widget.TextView
import app.pellalix.KeyboardLayoutListener
import eu.ottop.yamlauncher.settings.SettingsActivity
import java.time.Duration
import launcher.ui.LayoutChangeListener
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val context = Phone.context

    /**
     * Registers an activity for a bare intent action so the package manager resolves it, turning a
     * no-app path into a successful start.
     */
    private fun resolvable(action: String) = shadowOf(context.packageManager).addResolveInfoForIntent(
        Intent(action), ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "other"; name = "other.A" } }
    )

    /**
     * Finds the one accessibility action whose label is the given string resource and performs it
     * by id; single() throws if none or several match.
     */
    private fun perform(view: View, label: Int) = view.performAccessibilityAction(
        view.createAccessibilityNodeInfo().actionList.single { it.label == context.getString(label) }.id, null
    )

    /**
     * Press at y 900, move to 600, release at 200 within 40 ms: a 700 px upward fling on the given
     * view.
     */
    private fun swipeUp(view: View) = listOf(
        MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 900f, 0),
        MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100f, 600f, 0),
        MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 100f, 200f, 0)
    ).forEach { view.dispatchTouchEvent(it) }

    @Test
    fun appMenuListsTheAppsByLabelInTheTextColour() {
        Phone.install("Zeta", "alpha", "Mail")
        Phone.prefs.edit().putString("textColor", "#FFD54F").commit()
        val activity = Phone.start().get()
        // Sorted by label ignoring case: plain string order would put "Mail" and "Zeta" ahead of
        // "alpha".
        assertEquals(listOf("alpha", "Mail", "Zeta"), Phone.shownApps(activity))
        assertEquals(Color.parseColor("#FFD54F"), Phone.row(activity, 0).currentTextColor)
    }

    @Test
    fun searchShowsTheAppsHoldingTheTypedCharactersInOrder() {
        Phone.install("Zeta", "alpha", "Mail")
        val activity = Phone.start().get()
        Phone.shownApps(activity)
        activity.searchView.setText("m")
        // The job for "m" is captured before the next keystroke so its cancellation can be
        // checked.
        val pending = activity.searchJob!!
        activity.searchView.setText("al")
        assertTrue(pending.isCancelled)
        // "al" keeps alpha and Mail, whose letters hold a then l, and drops Zeta.
        assertEquals(listOf("alpha", "Mail"), Phone.shownApps(activity))
        activity.searchView.setText("")
        assertEquals(listOf("alpha", "Mail", "Zeta"), Phone.shownApps(activity))
    }

    @Test
    fun tapLaunchesTheAppAndLongPressOpensItsDetails() {
        Phone.install("alpha", "Mail")
        val activity = Phone.start().get()
        Phone.shownApps(activity)
        // Row 1 is Mail because alpha sorts first; RecordingLauncherApps turns the tap into
        // "start" and the long press into "details".
        Phone.row(activity, 1).performClick()
        Phone.row(activity, 1).performLongClick()
        assertEquals(listOf("start com.example.mail", "details com.example.mail"), Phone.launched)
    }

    @Test
    fun searchButtonSearchesTheWebOrWarnsWithoutABrowser() {
        val activity = Phone.start().get()
        activity.searchView.setText("weather")
        activity.internetSearch.performClick()
        // With nothing resolving ACTION_WEB_SEARCH the button toasts and logs a warning instead of
        // starting anything.
        assertEquals("No browser app found.", Phone.toast())
        assertTrue(Phone.logged("W/MainActivity: No browser app found for web search"))
        resolvable(Intent.ACTION_WEB_SEARCH)
        activity.internetSearch.performClick()
        assertEquals("weather", shadowOf(activity).nextStartedActivity.getStringExtra("query"))
    }

    @Test
    fun clockAndDateOpenTheChosenAppOrTheAlarmsAndACalendar() {
        val clock = Phone.install("Clock").single()
        val controller = Phone.start()
        val activity = controller.get()
        // From here an intent that no activity resolves makes startActivity throw, as on a device.
        shadowOf(activity.application).checkActivities(true)
        resolvable("android.intent.action.SHOW_ALARMS")
        activity.binding.clock.performClick()
        assertEquals("android.intent.action.SHOW_ALARMS", shadowOf(activity).nextStartedActivity.action)
        activity.binding.date.performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.selector!!.hasCategory(Intent.CATEGORY_APP_CALENDAR))
        // Chosen apps are stored as the flattened component name followed by "|0", the same form
        // the shortcut and clock-chooser tests use.
        val chosen = clock.componentName.flattenToString() + "|0"
        Phone.prefs.edit().putString("clock", chosen).putString("date", chosen).commit()
        // Restart so the activity reads the new preferences.
        Phone.restart(controller)
        activity.binding.clock.performClick()
        activity.binding.date.performClick()
        assertEquals(listOf("start com.example.clock", "start com.example.clock"), Phone.launched)
        // With clockClick and dateClick off, taps do nothing: the record stays at two and no
        // intent is started.
        Phone.prefs.edit().putBoolean("clockClick", false).putBoolean("dateClick", false).commit()
        activity.binding.clock.performClick()
        activity.binding.date.performClick()
        assertEquals(2, Phone.launched.size)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun menuButtonShortcutHintAndDefaultHomeButton() {
        val controller = Phone.start()
        val activity = controller.get()
        activity.binding.menuButton.performClick()
        assertEquals(View.VISIBLE, activity.binding.appMenu.visibility)
        assertEquals(View.GONE, activity.binding.homeView.visibility)
        // With no shortcut chosen, a tap on the first shortcut shows the shortcut_default_click
        // hint.
        activity.binding.shortcuts.getChildAt(0).performClick()
        assertEquals(activity.getString(R.string.shortcut_default_click), Phone.toast())
        Phone.prefs.edit().putBoolean("shortcutHints", false).commit()
        Phone.restart(controller)
        activity.binding.shortcuts.getChildAt(0).performClick()
        // Still one toast: with shortcutHints off the tap stays silent.
        assertEquals(1, ShadowToast.shownToastCount())
        activity.binding.defaultHome.performClick()
        assertEquals("android.settings.HOME_SETTINGS", shadowOf(activity).nextStartedActivity.action)
        // Once unresolvable starts throw, the same button ends in the unable_to_launch_settings
        // toast instead.
        shadowOf(activity.application).checkActivities(true)
        activity.binding.defaultHome.performClick()
        assertEquals(activity.getString(R.string.unable_to_launch_settings), Phone.toast())
    }

    @Test
    fun shortcutLaunchesItsAppByTapAndByAccessibilityAction() {
        val mail = Phone.install("Mail").single()
        Phone.prefs.edit().putString("shortcut1", mail.componentName.flattenToString() + "|0").commit()
        val activity = Phone.start().get()
        // The preference named shortcut1 fills child 1 of the shortcuts row.
        val shortcut = activity.binding.shortcuts.getChildAt(1) as TextView
        assertEquals("Mail", shortcut.text)
        shortcut.performClick()
        // The open_shortcut accessibility action starts the same app as a tap.
        perform(shortcut, R.string.open_shortcut)
        assertEquals(listOf("start com.example.mail", "start com.example.mail"), Phone.launched)
    }

    @Test
    fun swipeUpOpensTheMenuAndLongPressOpensTheSettings() {
        val activity = Phone.start().get()
        // A swipe up opens the menu whether it starts on a shortcut or on the empty home view.
        swipeUp(activity.binding.shortcuts.getChildAt(0))
        assertEquals(View.VISIBLE, activity.binding.appMenu.visibility)
        activity.backToHome()
        swipeUp(activity.binding.homeView)
        assertEquals(View.VISIBLE, activity.binding.appMenu.visibility)
        activity.backToHome()
        // A press held for a second without release counts as a long press and opens
        // SettingsActivity, since lockSettings is off.
        activity.binding.homeView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 500f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun menuFollowsTheKeyboard() {
        var visibleBottom = 1200
        // A 2000 px view that is its own root and reports a visible frame ending at visibleBottom,
        // as when a keyboard covers the rest.
        val view = object : View(context) {
            override fun getWindowVisibleDisplayFrame(outRect: Rect) = outRect.set(0, 0, 1000, visibleBottom)
            override fun getRootView() = this
        }
        view.layoutParams = ViewGroup.LayoutParams(-1, -1)
        view.layout(0, 0, 1000, 2000)
        val listener = KeyboardLayoutListener(view)
        listener.onPreDraw()
        // Keyboard up: the height shrinks to the visible bottom, 1200.
        assertEquals(1200, view.layoutParams.height)
        visibleBottom = 2000
        listener.onPreDraw()
        // Frame back to full height: the height returns to -1, MATCH_PARENT.
        assertEquals(-1, view.layoutParams.height)
    }

    @Test
    fun listScrollsToTheTopOnceWhenShorterAndDropsFocusWhenTaller() {
        // Forty apps make the list longer than the screen, so a selection of 30 scrolls it.
        Phone.install(*Array(40) { "App $it" })
        val activity = Phone.start().get()
        Phone.shownApps(activity)
        activity.appRecycler.setSelection(30)
        Phone.idle()
        val listener = LayoutChangeListener(0, activity)
        // Arguments are the new left, top, right, bottom, then the old ones: bottom 1200 from 1800
        // means the list shrank, so it scrolls to the top once and clears scrollToTopPending.
        listener.onLayoutChange(activity.appRecycler, 0, 0, 0, 1200, 0, 0, 0, 1800)
        Phone.idle()
        assertEquals(0, activity.appRecycler.firstVisiblePosition)
        assertFalse(activity.scrollToTopPending)
        activity.searchView.requestFocus()
        // Bottom 1800 from 1200: the list grew, as when the keyboard closes, and the search field
        // loses focus.
        listener.onLayoutChange(activity.appRecycler, 0, 0, 0, 1800, 0, 0, 0, 1200)
        assertFalse(activity.searchView.isFocused)
    }

    @Test
    fun appRowsOfferCloseMenuAndSwitchToApps() {
        Phone.install("alpha", "Mail")
        Phone.prefs.edit().putBoolean("switchToApps", true).commit()
        val activity = Phone.start().get()
        Phone.shownApps(activity)
        activity.searchView.setText("mail")
        Phone.idle()
        // With switchToApps on, a search result row offers switch_to_apps, which restores the full
        // list, and close_app_menu, which hides the menu.
        perform(Phone.row(activity, 0), R.string.switch_to_apps)
        assertEquals(listOf("alpha", "Mail"), Phone.shownApps(activity))
        perform(Phone.row(activity, 0), R.string.close_app_menu)
        assertEquals(View.GONE, activity.binding.appMenu.visibility)
    }

    @Test
    fun anInstalledAppShowsAtTheNextStart() {
        Phone.install("alpha")
        val controller = Phone.start()
        Phone.install("Mail")
        // A package-added callback after start leaves the list unchanged; only the restart below
        // picks up Mail.
        shadowOf(context.getSystemService(LauncherApps::class.java)).notifyPackageAdded("com.example.mail")
        Phone.idle()
        assertEquals(listOf("alpha"), Phone.shownApps(controller.get()))
        Phone.restart(controller)
        assertEquals(listOf("alpha", "Mail"), Phone.shownApps(controller.get()))
    }

    @Test
    fun searchTakesFocusOnlyWhenItsPreferenceIsOnAndTheIconTakesTheTextColour() {
        Phone.prefs.edit().putString("textColor", "#FFD54F").commit()
        var activity = Phone.start().get()
        activity.binding.menuButton.performClick()
        assertFalse(activity.searchView.isFocused)
        // setColorFilter with a colour int applies SRC_ATOP, so the icon filter equals this one.
        assertEquals(PorterDuffColorFilter(Color.parseColor("#FFD54F"), PorterDuff.Mode.SRC_ATOP), activity.internetSearch.colorFilter)
        Phone.prefs.edit().putBoolean("searchFocus", true).commit()
        // A new activity, not a restart, picks up searchFocus.
        activity = Phone.start().get()
        activity.binding.menuButton.performClick()
        assertTrue(activity.searchView.isFocused)
    }
}
