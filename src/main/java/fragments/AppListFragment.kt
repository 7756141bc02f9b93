/*
 * Lists every installed app, hidden ones included, with a search box. Tapping an app toggles its
 * flattened component name in the hiddenApps set. MainActivity watches that key and reloads its
 * own list at its next start, while this list keeps showing all apps.
 */
package fragments

import android.content.pm.LauncherActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.biometric.SharedPreferenceManager
import androidx.emoji2.text.AppUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import eu.ottop.yamlauncher.R
import launcher.ui.SearchTextWatcher

/** All apps; a tap hides one from the app list, or shows it again. */
class AppListFragment : SearchableOptionsFragment(), (Pair<*, *>) -> Unit {
    private lateinit var appAdapter: GestureAppsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_app_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // true keeps hidden apps listed so they can be shown again.
        appAdapter = GestureAppsAdapter(requireContext(), AppUtils(requireContext()).getInstalledApps(true), this)
        val list = view.findViewById<RecyclerView>(R.id.gestureAppRecycler)
        val search = view.findViewById<TextInputEditText>(R.id.gestureAppSearch)
        list.adapter = appAdapter
        // Drops focus from the search box when the list grows back as the keyboard closes.
        list.addOnLayoutChangeListener(SearchLayoutChangeListener(search, 0))
        search.addTextChangedListener(SearchTextWatcher(2, this))
    }

    fun filterItems(query: String) = appAdapter.filter(query)

    override fun invoke(app: Pair<*, *>) {
        val preferences = SharedPreferenceManager(requireContext()).preferences
        val name = (app.second as LauncherActivityInfo).componentName.flattenToString()
        // The set from getStringSet must not be edited in place, so a copy is changed and written
        // back.
        val hidden = preferences.getStringSet("hiddenApps", emptySet())!!.toMutableSet()
        val nowHidden = name !in hidden
        // For example, with {"p/.A"} stored, tapping p/.A removes it and the toast reports the app
        // as shown.
        if (nowHidden) hidden.add(name) else hidden.remove(name)
        // apply updates the in-memory preferences at once and fires MainActivity's listener; the
        // disk write follows in the background.
        preferences.edit().putStringSet("hiddenApps", hidden).apply()
        Toast.makeText(context, getString(if (nowHidden) R.string.app_hidden else R.string.app_shown, app.first), Toast.LENGTH_SHORT).show()
    }
}
