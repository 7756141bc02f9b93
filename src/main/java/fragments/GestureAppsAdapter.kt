/*
 * Shows (label, app) pairs as simple text rows and hands a tapped pair to onPick. filter narrows
 * the shown list; the full list in apps never changes, so later searches always start from
 * everything.
 */
package fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pellalix.TextHelper

/** A settings list of apps; a tap hands the app to onPick. */
class GestureAppsAdapter(
    private val context: Context,
    private val apps: ArrayList<Pair<*, *>>,
    private val onPick: (Pair<*, *>) -> Unit
) : RecyclerView.Adapter<GestureAppsAdapter.Holder>() {
    private var shown: List<Pair<*, *>> = apps

    inner class Holder(val label: TextView) : RecyclerView.ViewHolder(label) {
        init {
            // Looks up the row's current position on each tap, so the pair matches whatever the
            // row is bound to after a filter.
            label.setOnClickListener { onPick(shown[bindingAdapterPosition]) }
        }
    }

    override fun getItemCount() = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.label.text = shown[position].first as String
    }

    /** Shows the apps whose labels hold the query's characters in order. */
    fun filter(query: String) {
        val pattern = TextHelper.fuzzyPattern(query.lowercase())
        // Query and labels are both lower-cased, so matching ignores case; each call filters apps
        // afresh, so widening a query brings rows back.
        shown = apps.filter { pattern.containsMatchIn((it.first as String).lowercase()) }
        notifyDataSetChanged()
    }
}
