/*
 * Clears the search field's focus when the watched view grows taller.
 */
package fragments

import android.view.View

/** Index 0: the search loses focus when its list grows back, as the keyboard hides. */
class SearchLayoutChangeListener(private val search: View, private val index: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // For example, a height going from 900 to 1600 clears focus, while shrinking, as when the
        // keyboard opens, leaves it.
        if (bottom - top > oldBottom - oldTop) search.clearFocus()
    }
}
