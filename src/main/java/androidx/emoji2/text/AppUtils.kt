/*
 * Collects every launcher activity across all user profiles and drops those whose flattened
 * component name is in the hiddenApps preference, unless showHidden is set. It returns the results
 * sorted by label, ignoring case.
 */
package androidx.emoji2.text

import android.content.Context
import android.content.pm.LauncherApps
import androidx.biometric.SharedPreferenceManager

class AppUtils(val context: Context) {
    val preferenceManager = SharedPreferenceManager(context)

    /** The launchable apps of every profile by label, each as (label, LauncherActivityInfo). */
    fun getInstalledApps(showHidden: Boolean): ArrayList<Pair<*, *>> {
        val launcherApps = context.getSystemService(LauncherApps::class.java)
        val hidden = preferenceManager.preferences.getStringSet("hiddenApps", emptySet())!!
        val apps = ArrayList<Pair<*, *>>()
        for (user in launcherApps.profiles) {
            for (info in launcherApps.getActivityList(null, user)) {
                // Hidden apps are matched by ComponentName.flattenToString, the same form
                // AppListFragment writes into the set.
                if (showHidden || info.componentName.flattenToString() !in hidden) {
                    apps.add(Pair(info.label.toString(), info))
                }
            }
        }
        // Compares lower-cased labels, so "zoom", "Alarm" and "bank" sort as Alarm, bank, zoom.
        apps.sortBy { (it.first as String).lowercase() }
        return apps
    }
}
