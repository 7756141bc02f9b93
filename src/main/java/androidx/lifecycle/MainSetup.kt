/*
 * Loads installed apps into the main activity's state, fills the app list, and hooks search
 * typing, list layout changes and the internet search button to their listeners.
 */
package androidx.lifecycle

import android.text.Editable
import eu.ottop.yamlauncher.MainActivity
import fragments.AppListFragment
import fragments.GestureAppsFragment
import launcher.ui.LayoutChangeListener
import launcher.ui.SearchTextWatcher
import launcher.ui.ShortcutClickListener

internal suspend fun MainActivity.setUpMain() {
    val loadedApps = appUtils.getInstalledApps(false)
    installedApps = loadedApps
    // refreshAppList gets a copy, so installedApps itself stays as loaded.
    val apps = ArrayList(installedApps)
    val appQuery = prepareAppList(installedApps)
    preparedApps = appQuery
    appListChanged = false

    refreshAppList(this, apps)

    binding.appRecycler.addOnLayoutChangeListener(LayoutChangeListener(0, this))

    searchView.addTextChangedListener(SearchTextWatcher(0, this))

    // Search gets focus only when that setting is on.
    sharedPreferenceManager.isSearchFocusEnabled().takeIf { it }?.let { focusSearch() }
    uiUtils.styleSearchIcon(internetSearch)
    internetSearch.setOnClickListener(ShortcutClickListener(this, 2))
}

// Runs the fragment's search with the current text
internal suspend fun searchAfterEdit(search: GestureAppsFragment, text: Editable?) {
    // A null text becomes the string "null" through Kotlin's toString on nullable values.
    search.filterItems(text.toString())
}

// Runs the fragment's search with the current text
internal suspend fun searchAfterEdit(search: AppListFragment, text: Editable?) {
    search.filterItems(text.toString())
}
