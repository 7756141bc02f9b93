/*
 * Sets up the gesture app list screen: installed apps go into a GestureAppsAdapter shown by the
 * RecyclerView, the search field is styled from saved preferences, and listeners tie search typing
 * and list layout changes back to this fragment.
 */
package androidx.lifecycle

import android.view.View
import androidx.biometric.SharedPreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import eu.ottop.yamlauncher.R
import fragments.GestureAppsAdapter
import fragments.GestureAppsFragment
import fragments.SearchLayoutChangeListener
import launcher.ui.SearchTextWatcher
import utils.ListEdgeEffectFactory
import utils.UiUtils

/** Initialize RecyclerView */
internal suspend fun GestureAppsFragment.setUpGestureApps(view: View) {
    val context = requireContext()
    val apps = appUtils.getInstalledApps(true)

    // ArrayList copies the loaded apps so the adapter holds its own list.
    appAdapter = GestureAppsAdapter(context, ArrayList(apps), this)
    val rv = view.findViewById<RecyclerView>(R.id.gestureAppRecycler)
    val edgeEffectFactory = ListEdgeEffectFactory(requireActivity())
    val p = SharedPreferenceManager(requireContext()).preferences
    rv.edgeEffectFactory = edgeEffectFactory
    rv.adapter = appAdapter
    rv.scrollToPosition(0)
    val search = view.findViewById<TextInputEditText>(R.id.gestureAppSearch)
    // Unset preference keys fall back to left alignment and the medium size.
    UiUtils.applyTextAlignment(search, p.getString("searchAlignment", "left"))
    UiUtils.applyTextSize(
        search,
        p.getString("searchSize", "medium"),
        18f,
        21f,
        25f,
        27f,
        30f,
        33f
    )

    rv.addOnLayoutChangeListener(SearchLayoutChangeListener(search, 0))
    search.addTextChangedListener(SearchTextWatcher(1, this))
}
