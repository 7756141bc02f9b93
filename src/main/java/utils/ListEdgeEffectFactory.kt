/*
 * Each overscroll edge gets a new EdgeEffect coloured with SharedPreferenceManager(activity).v(),
 * read afresh per effect; direction is ignored.
 */
package utils

import android.app.Activity
import android.widget.EdgeEffect
import androidx.biometric.SharedPreferenceManager
import androidx.recyclerview.widget.RecyclerView

/** Overscroll glow in the text colour. */
class ListEdgeEffectFactory(private val activity: Activity) : RecyclerView.EdgeEffectFactory() {
    override fun createEdgeEffect(view: RecyclerView, direction: Int) =
        EdgeEffect(activity).apply { color = SharedPreferenceManager(activity).v() }
}
