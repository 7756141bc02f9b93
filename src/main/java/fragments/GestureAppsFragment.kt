/*
 * Lets the user choose the app for one preference key: clock, date or a shortcut. setUpGestureApps
 * prepares the list in the fragment's lifecycle scope. A tap stores the app as "component|profile
 * index", the format MainActivity.chosenApp parses, then returns to the previous list.
 */
package fragments

import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.SharedPreferenceManager
import androidx.emoji2.text.AppUtils
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setUpGestureApps
import eu.ottop.yamlauncher.R
import kotlinx.coroutines.launch

/** Chooses the app for the key in its arguments (clock, date or a shortcut). */
class GestureAppsFragment : SearchableListFragment(), (Pair<*, *>) -> Unit {
    lateinit var appUtils: AppUtils
    /**
     * Both are lateinit, so filterItems needs appAdapter assigned before it runs.
     */
    lateinit var appAdapter: GestureAppsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_app_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        appUtils = AppUtils(requireContext())
        lifecycleScope.launch { setUpGestureApps(view) }
    }

    fun filterItems(query: String) = appAdapter.filter(query)

    /** Stores the tapped app, with the index of its profile, and goes back. */
    override fun invoke(app: Pair<*, *>) {
        val info = app.second as LauncherActivityInfo
        // indexOf gives the user's position in LauncherApps.profiles, or -1 if absent.
        // MainActivity then resolves -1 to no app, which leaves the shortcut on its default text.
        val profile = requireContext().getSystemService(LauncherApps::class.java).profiles.indexOf(info.user)
        SharedPreferenceManager(requireContext()).preferences.edit()
            .putString(arguments.getString("key"), "${info.componentName.flattenToString()}|$profile").apply()
        // Returns to the list added by SettingsActivity's addToBackStack.
        fragmentManager.popBackStack()
    }
}
