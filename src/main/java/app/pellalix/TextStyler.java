/*
 * Applies the app list's text preferences to row views. Each method reads one key from the shared
 * preference file each time it runs, so changed settings take effect on the next bind without
 * rebuilding the styler.
 */
package app.pellalix;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import utils.UiUtils;

/** Applies the app list's text preferences, one each. */
public final class TextStyler {
    public final SharedPreferences preferences;

    public TextStyler(Context context) {
        // Borrows e_2's Context constructor only to open the default preference file in slot b.
        this.preferences = (SharedPreferences) new androidx.biometric.e_2(context).b;
    }

    /** The text size; defaults picks the standard arguments. */
    public static void applyPrimaryStyle(TextStyler styler, TextView view, Object unused, int defaults) {
        UiUtils.applyTextSize(view, styler.preferences.getString("appSize", "medium"), 18f, 21f, 24f, 27f, 30f, 33f);
    }

    /** The text alignment; defaults picks the standard arguments. */
    public static void applySecondaryStyle(TextStyler styler, TextView view, Object unused, int defaults) {
        UiUtils.applyTextAlignment(view, styler.preferences.getString("appAlignment", "left"));
    }

    /** Bold labels. */
    public final void applyItemStyle(TextView view) {
        view.setTypeface(Typeface.DEFAULT, this.preferences.getBoolean("appBold", false) ? Typeface.BOLD : Typeface.NORMAL);
    }

    /** The space between rows. */
    public final void applyContainerStyle(View layout) {
        // appSpacing holds whole dp. For example, "3" at density 2.625 gives 7.875, and the int
        // cast truncates it to 7 px. The same value goes on top and bottom, and left and right
        // padding stay as they were. A non-integer string throws NumberFormatException.
        int spacing = (int) (Integer.parseInt(this.preferences.getString("appSpacing", "8")) * layout.getResources().getDisplayMetrics().density);
        layout.setPadding(layout.getPaddingLeft(), spacing, layout.getPaddingRight(), spacing);
    }
}
