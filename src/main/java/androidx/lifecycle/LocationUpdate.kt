/*
 * Saves a new location to preferences as a latitude/longitude string with a region label, then has
 * the activity refresh.
 */
package androidx.lifecycle

import android.location.Location
import androidx.biometric.SharedPreferenceManager
import androidx.emoji2.text.AppUtils
import eu.ottop.yamlauncher.MainActivity
import eu.ottop.yamlauncher.R

internal suspend fun saveLocation(location: Location, utils: AppUtils, activity: MainActivity) {
    with(((utils.preferenceManager as SharedPreferenceManager).preferences.edit())) {
        // For example, latitude 52.5 and longitude 13.4 give latitude=52.5&longitude=13.4.
        val locationString = "latitude=${location.latitude}&longitude=${location.longitude}"
        putString("location", locationString)
        putString("locationRegion", utils.context.getString(R.string.latest_location))
        apply()
    }
    activity.refreshLocation()
}
