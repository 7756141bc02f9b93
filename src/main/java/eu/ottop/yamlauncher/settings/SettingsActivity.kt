/*
 * Hosts the platform PreferenceFragment settings, backed by the default preference file the
 * launcher reads. Entries that name a fragment open it in place, with the entry's key in its
 * arguments, on the back stack.
 */
package eu.ottop.yamlauncher.settings

import android.app.Fragment
import android.os.Bundle
import android.preference.Preference
import android.preference.PreferenceFragment
import androidx.fragment.app.FragmentActivity
import eu.ottop.yamlauncher.R

/** The preferences; an entry with a fragment opens that list for its key. */
class SettingsActivity : FragmentActivity(), PreferenceFragment.OnPreferenceStartFragmentCallback {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so adding another
        // would stack a duplicate.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().replace(android.R.id.content, SettingsFragment()).commit()
        }
    }

    override fun onPreferenceStartFragment(caller: PreferenceFragment, pref: Preference): Boolean {
        // The opened list reads this "key" argument to know which preference it writes, as
        // GestureAppsFragment does.
        pref.extras.putString("key", pref.key)
        fragmentManager.beginTransaction()
            .replace(android.R.id.content, Fragment.instantiate(this, pref.fragment, pref.extras))
            .addToBackStack(null).commit()
        return true
    }

    class SettingsFragment : PreferenceFragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            addPreferencesFromResource(R.xml.preferences)
        }
    }
}
