/*
 * Styles text views and the search icon from stored settings: colour from
 * SharedPreferenceManager.v(), gravity from an alignment name, size from a size name.
 */
package utils

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.biometric.SharedPreferenceManager

class UiUtils(private val context: Context) {
    /** Tints the search icon with the text colour. */
    fun styleSearchIcon(icon: ImageView) {
        icon.setColorFilter(SharedPreferenceManager(context).v())
    }

    companion object {
        private val SIZE_NAMES = listOf("tiny", "small", "medium", "large", "extra", "huge")

        @JvmStatic
        fun applyTextAlignment(view: TextView, alignment: String?) {
            // CENTER_VERTICAL is always kept; null or any name other than "center" or "right"
            // aligns to START.
            view.gravity = Gravity.CENTER_VERTICAL or when (alignment) {
                "center" -> Gravity.CENTER_HORIZONTAL
                "right" -> Gravity.END
                else -> Gravity.START
            }
        }

        /** Picks one of the six sizes by the stored name; "medium" when the name is unknown. */
        @JvmStatic
        fun applyTextSize(view: TextView, size: String?, vararg sizes: Float) {
            // sizes must hold six values in SIZE_NAMES order: "huge" picks sizes[5], while an
            // unknown or null name falls back to index 2.
            view.textSize = sizes[SIZE_NAMES.indexOf(size).takeIf { it >= 0 } ?: SIZE_NAMES.indexOf("medium")]
        }
    }
}
