/*
 * Looks up each activity_main view by id once, when built from the inflated root, and keeps it in
 * a typed property. MainActivity creates one in onCreate and reads views from these properties
 * instead of calling findViewById again. The root must contain every listed id with the matching
 * view type.
 */
package eu.ottop.yamlauncher.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import eu.ottop.yamlauncher.R

/** The views of activity_main. */
class ActivityMainBinding(val root: View) {
    val homeView: LinearLayout = root.findViewById(R.id.homeView)
    val clock: TextView = root.findViewById(R.id.clock)
    val date: TextView = root.findViewById(R.id.date)
    val shortcuts: LinearLayout = root.findViewById(R.id.shortcuts)
    val menuButton: Button = root.findViewById(R.id.menuButton)
    val defaultHome: Button = root.findViewById(R.id.defaultHome)
    val appMenu: LinearLayout = root.findViewById(R.id.appMenu)
    val menuTitle: TextView = root.findViewById(R.id.menuTitle)
    val searchView: TextInputEditText = root.findViewById(R.id.searchView)
    val internetSearch: ImageView = root.findViewById(R.id.internetSearch)
    val appRecycler: RecyclerView = root.findViewById(R.id.appRecycler)
}
