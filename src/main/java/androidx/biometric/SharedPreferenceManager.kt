/*
 * Exposes e_2's preference file, built by its Context constructor, as a typed SharedPreferences
 * property.
 */
package androidx.biometric

import android.content.Context
import android.content.SharedPreferences

class SharedPreferenceManager(context: Context) : e_2(context) {
    val preferences: SharedPreferences
        get() = b as SharedPreferences
}
