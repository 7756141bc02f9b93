/*
 * Runs the launcher's single screen, which switches between a home view (clock, date, shortcut
 * labels) and an app menu with a search field and list. onCreate wires views, gesture detectors
 * and listeners, then starts a one-time setup and a per-start task. The per-start task reloads
 * apps when flagged, restyles the home view, rebuilds shortcuts and keeps network location updates
 * running until cancelled. Package callbacks and the hiddenApps preference only raise
 * appListChanged; the reload waits for the next start. Chosen apps are stored as
 * "component|profile index" strings and resolved back to LauncherActivityInfo on each start.
 */
package eu.ottop.yamlauncher

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.UserHandle
import android.text.format.DateFormat
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.biometric.SharedPreferenceManager
import androidx.biometric.e_2
import androidx.core.view.ViewCompat
import androidx.emoji2.text.AppUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnStart
import androidx.lifecycle.saveLocation
import androidx.lifecycle.setUpMain
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pellalix.KeyboardLayoutListener
import app.pellalix.TextHelper
import app.pellalix.YamlLogger
import com.google.android.material.textfield.TextInputEditText
import eu.ottop.yamlauncher.databinding.ActivityMainBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import launcher.ui.AppListAdapter
import launcher.ui.ItemClickListener
import launcher.ui.MainSetupContinuation
import launcher.ui.ShortcutClickListener
import launcher.ui.TouchListener
import utils.ListEdgeEffectFactory
import utils.UiUtils
import java.util.Date
import kotlin.math.abs

/** The home screen (clock, date, shortcuts, menu button) and the app menu. */
class MainActivity : FragmentActivity() {
    lateinit var binding: ActivityMainBinding
    lateinit var appRecycler: RecyclerView
    lateinit var searchView: TextInputEditText
    lateinit var menuTitle: TextView
    lateinit var internetSearch: ImageView
    lateinit var gestureDetector: GestureDetector
    lateinit var shortcutGestureDetector: GestureDetector
    lateinit var sharedPreferenceManager: SharedPreferenceManager
    lateinit var biometricUtils: e_2
    lateinit var logger: YamlLogger
    lateinit var launcherApps: LauncherApps
    lateinit var appUtils: AppUtils
    lateinit var uiUtils: UiUtils
    /** The chosen clock and date apps: (LauncherActivityInfo, profile index), each null when none. */
    lateinit var clockApp: Pair<*, *>
    /**
     * Both stay uninitialised until the first onEachStart, so reading them earlier throws. A
     * stored key whose app or profile is gone gives (null, profile index).
     */
    lateinit var dateApp: Pair<*, *>
    @JvmField var appLayoutManager: LinearLayoutManager? = null
    @JvmField var edgeEffectFactory: ListEdgeEffectFactory? = null
    @JvmField var appAdapter: AppListAdapter? = null
    @JvmField var searchJob: Job? = null
    @JvmField var scrollToTopPending = false
    /**
     * Re-read from "shortcutHints" on each start, with true as the default.
     */
    @JvmField var shortcutHintEnabled = true
    /**
     * Sorted (label, LauncherActivityInfo) pairs without hidden apps. refreshApps replaces the
     * whole list rather than editing it.
     */
    var installedApps = ArrayList<Pair<*, *>>()
    /** (lower-case label, app) for the search. */
    var preparedApps: List<Pair<*, *>> = emptyList()
    /**
     * Raised by package and hidden-apps events and cleared by refreshApps. Each start checks it to
     * decide whether to reload.
     */
    var appListChanged = false
    /**
     * Holds one entry per shortcut index and is refilled in place. The click lambdas hold this
     * same list, so an index always looks up the current app.
     */
    private val shortcutApps = ArrayList<Pair<*, *>>()

    /**
     * Every install, removal, change or availability change, on any profile, only raises the flag.
     * A burst of events therefore costs one reload at the next start.
     */
    private val packageCallback = object : LauncherApps.Callback() {
        override fun onPackageRemoved(packageName: String, user: UserHandle) { appListChanged = true }
        override fun onPackageAdded(packageName: String, user: UserHandle) { appListChanged = true }
        override fun onPackageChanged(packageName: String, user: UserHandle) { appListChanged = true }
        override fun onPackagesAvailable(packageNames: Array<String>, user: UserHandle, replacing: Boolean) { appListChanged = true }
        override fun onPackagesUnavailable(packageNames: Array<String>, user: UserHandle, replacing: Boolean) { appListChanged = true }
    }

    /**
     * Kept in a field because SharedPreferences holds change listeners weakly, so an inline
     * listener could be collected. Only the hiddenApps key, which AppListFragment toggles, flags a
     * reload.
     */
    private val hiddenAppsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == "hiddenApps") appListChanged = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding(layoutInflater.inflate(R.layout.activity_main, null))
        setContentView(binding.root)
        appRecycler = binding.appRecycler
        searchView = binding.searchView
        menuTitle = binding.menuTitle
        internetSearch = binding.internetSearch
        // The logger is created before biometricUtils, which takes it into its c slot.
        logger = YamlLogger(this)
        sharedPreferenceManager = SharedPreferenceManager(this)
        biometricUtils = e_2(this, logger)
        launcherApps = getSystemService(LauncherApps::class.java)
        appUtils = AppUtils(this)
        uiUtils = UiUtils(this)
        appLayoutManager = LinearLayoutManager(this)
        edgeEffectFactory = ListEdgeEffectFactory(this)
        // Both detectors open the menu on an upward fling; only the home one, built with true,
        // opens settings on a long press.
        gestureDetector = GestureDetector(this, Gestures(true))
        shortcutGestureDetector = GestureDetector(this, Gestures(false))

        binding.homeView.setOnTouchListener(TouchListener(1, this))
        binding.menuButton.setOnClickListener(ShortcutClickListener(this, 0))
        binding.defaultHome.setOnClickListener(ShortcutClickListener(this, 3))
        binding.clock.setOnClickListener(ShortcutClickListener(this, 4))
        binding.date.setOnClickListener(ShortcutClickListener(this, 5))
        binding.appMenu.viewTreeObserver.addOnPreDrawListener(KeyboardLayoutListener(binding.appMenu))
        // Both registrations are undone in onDestroy.
        launcherApps.registerCallback(packageCallback)
        sharedPreferenceManager.preferences.registerOnSharedPreferenceChangeListener(hiddenAppsListener)

        val scope = lifecycleScope
        // The two coroutines are launched separately so the one-time setup and the per-start work
        // don't wait on each other. Both end when the lifecycle scope is cancelled at destroy.
        scope.launch { setUpMain() }
        scope.launch { repeatOnStart { onEachStart() } }
    }

    override fun onDestroy() {
        // Unregistered before super, so no event reaches a destroyed activity.
        launcherApps.unregisterCallback(packageCallback)
        sharedPreferenceManager.preferences.unregisterOnSharedPreferenceChangeListener(hiddenAppsListener)
        super.onDestroy()
    }

    /** The work of each start: the changed app list, the preferences, the date and the location. */
    private suspend fun CoroutineScope.onEachStart() {
        // launchSetup(2) is launched, not awaited, so the reload runs alongside the rest of this
        // start.
        if (appListChanged) launchSetup(2)
        // Read once and applied to the clock, date, menu title and every shortcut label.
        val textColor = sharedPreferenceManager.v()
        shortcutHintEnabled = sharedPreferenceManager.preferences.getBoolean("shortcutHints", true)
        clockApp = chosenApp("clock")
        dateApp = chosenApp("date")
        for (view in listOf(binding.clock, binding.date, menuTitle)) view.setTextColor(textColor)
        setUpShortcuts(textColor)
        val home = packageManager.resolveActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0)
        // The set-as-default button hides only when the home intent resolves to this package. If
        // another launcher or the chooser resolves it, the button shows.
        binding.defaultHome.visibility = if (home?.activityInfo?.packageName == packageName) View.GONE else View.VISIBLE
        // Shows the stored region at once, before any new location fix arrives.
        refreshLocation()
        // Without coarse location permission the function returns here and requests no updates.
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val locationManager = getSystemService(LocationManager::class.java)
            // Each fix is saved in a child coroutine of this scope, so the listener returns at
            // once and pending saves are cancelled with the scope.
            val listener = LocationListener { location -> launch { saveLocation(location, appUtils, this@MainActivity) } }
            // The network provider sends an update at most once per 3,600,000 ms (one hour), and
            // only after a move of at least 1000 m.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3_600_000L, 1000f, listener)
            try {
                // Suspends until this scope is cancelled, which keeps the listener registered
                // meanwhile. The finally removes it on cancellation, so updates never outlive the
                // scope.
                awaitCancellation()
            } finally {
                locationManager.removeUpdates(listener)
            }
        }
    }

    /** The app stored for key as (LauncherActivityInfo, profile index). */
    private fun chosenApp(key: String): Pair<*, *> {
        // With nothing stored, the result is (null, null). A value without "|" makes stored[1]
        // throw IndexOutOfBoundsException, and a non-numeric index throws NumberFormatException.
        val stored = sharedPreferenceManager.preferences.getString(key, null)?.split("|") ?: return Pair(null, null)
        val profile = stored[1].toInt()
        // getOrNull absorbs a profile index that no longer exists, including -1. For example,
        // "<component>|1" with only one profile yields (null, 1). The component must match its
        // flattenToString form exactly.
        val info = launcherApps.profiles.getOrNull(profile)?.let { user ->
            launcherApps.getActivityList(null, user).find { it.componentName.flattenToString() == stored[0] }
        }
        return Pair(info, profile)
    }

    private fun setUpShortcuts(textColor: Int) {
        // Views and entries are cleared first so each start rebuilds the labels rather than adding
        // to them. This always leaves SHORTCUT_COUNT labels, read from keys shortcut0 to
        // shortcut2.
        binding.shortcuts.removeAllViews()
        shortcutApps.clear()
        for (index in 0 until SHORTCUT_COUNT) {
            val app = chosenApp("shortcut$index")
            shortcutApps.add(app)
            val label = TextView(this)
            // Falls back to the default text when the app or its profile can't be resolved.
            label.text = (app.first as LauncherActivityInfo?)?.label ?: getString(R.string.shortcut_default)
            // 24 is in sp, the TextView default unit; the padding of 16 is raw pixels.
            label.textSize = 24f
            label.setTextColor(textColor)
            label.setPadding(0, 16, 0, 16)
            label.setOnClickListener(
                if (app.first == null) ShortcutClickListener(this, 1)
                else View.OnClickListener { performShortcutAction(index, label, shortcutApps) }
            )
            label.setOnTouchListener(TouchListener(0, this))
            // Gives accessibility services the same target as a tap, so shortcuts work without
            // touch.
            ViewCompat.addAccessibilityAction(label, getString(R.string.open_shortcut), ItemClickListener(this, index, label, shortcutApps))
            binding.shortcuts.addView(label)
        }
    }

    /** Launches the app of shortcut index; one with no app is clicked, which shows the hint. */
    fun performShortcutAction(index: Int, label: TextView, items: List<*>): Boolean {
        val app = items[index] as Pair<*, *>
        // With no app, the call falls through to the label's own click listener; performClick
        // reports whether one ran.
        val info = app.first as LauncherActivityInfo? ?: return label.performClick()
        // The stored profile index picks the UserHandle, so a work-profile app starts in its own
        // profile.
        launcherApps.startMainActivity(info.componentName, launcherApps.profiles[app.second as Int], null, null)
        return true
    }

    /** Shows the saved location's region after the date. */
    fun refreshLocation() {
        val region = sharedPreferenceManager.preferences.getString("locationRegion", "")!!
        // Rewritten from the current time and the stored region each time it is called, with short
        // weekday, day and short month in the device locale.
        binding.date.text = DateFormat.format("EEE, d MMM", Date()).toString() + TextHelper.prependSeparator(region)
    }

    /**
     * Pairs each app with its lower-cased label so searches don't lower-case it again. For
     * example, ("Maps", info) becomes ("maps", ("Maps", info)).
     */
    fun prepareAppList(apps: List<Pair<*, *>>): List<Pair<*, *>> = apps.map { Pair((it.first as String).lowercase(), it) }

    /** Shows apps in the app menu. */
    fun refreshAppList(owner: LifecycleOwner, apps: ArrayList<Pair<*, *>>) {
        // Each call builds a new adapter; launchSetup(0) then runs in owner's scope, so the work
        // stops with owner's lifecycle.
        appAdapter = AppListAdapter(this, apps, this, this)
        launchSetup(0, owner)
    }

    /** Runs MainSetupContinuation's variant in owner's scope: 0 shows the list, 1 opens the settings, 2 reloads. */
    fun launchSetup(variant: Int, owner: LifecycleOwner = this) {
        // The cast lets the continuation object serve as the launch block. Each call builds a new
        // one, so overlapping launches each run their own variant.
        owner.lifecycleScope.launch(block = MainSetupContinuation(this, null, variant) as suspend CoroutineScope.() -> Unit)
    }

    /** Loads the apps again, then searches them for query. */
    fun refreshApps(query: String, variant: Int) {
        // Hidden apps are left out. Both lists are replaced and the flag cleared before setText,
        // so anything reacting to the text change reads the new apps.
        installedApps = appUtils.getInstalledApps(false)
        preparedApps = prepareAppList(installedApps)
        appListChanged = false
        searchView.setText(query)
    }

    fun launchApp(info: LauncherActivityInfo) {
        // info.user keeps the launch in the app's own profile.
        launcherApps.startMainActivity(info.componentName, info.user, null, null)
    }

    fun openAppDetails(info: LauncherActivityInfo) {
        launcherApps.startAppDetailsActivity(info.componentName, info.user, null, null)
    }

    /** Opens the app menu. */
    fun handleMenuClick() {
        // Only visibility changes, so the home view keeps its state while hidden.
        binding.homeView.visibility = View.GONE
        binding.appMenu.visibility = View.VISIBLE
        scrollToTopPending = true
        // The search field takes focus only when "searchFocus" is on.
        if (sharedPreferenceManager.isSearchFocusEnabled()) focusSearch()
    }

    fun focusSearch() {
        searchView.requestFocus()
        // requestFocus alone doesn't raise the soft keyboard, so the input method manager is asked
        // for it.
        getSystemService(InputMethodManager::class.java).showSoftInput(searchView, 0)
    }

    /** Closes the app menu. */
    fun backToHome() {
        binding.appMenu.visibility = View.GONE
        binding.homeView.visibility = View.VISIBLE
        // Clears the query so the menu next opens with an empty search field.
        searchView.text.clear()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back never leaves the launcher: super isn't called, so on the home screen it does
        // nothing.
        if (binding.appMenu.visibility == View.VISIBLE) backToHome()
    }

    /** A swipe up opens the app menu; a long press on the home screen opens the settings. */
    private inner class Gestures(private val home: Boolean) : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // velocityY is negative for upward flings, and the upward speed must beat the sideways
            // one. For example, (300, -500) opens the menu but (-600, -500) does not.
            if (velocityY < -abs(velocityX)) handleMenuClick()
            // Every fling is reported as handled, whether or not the menu opened.
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            // Only the detector built with true reacts, and launchSetup(1) runs in the activity's
            // own scope.
            if (home) launchSetup(1)
        }
    }

    companion object {
        /**
         * Sets both the number of shortcut labels and the stored keys, shortcut0 upward.
         */
        const val SHORTCUT_COUNT = 3
    }
}
