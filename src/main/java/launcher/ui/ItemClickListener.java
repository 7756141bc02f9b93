/*
 * Accessibility action that passes its stored index, label view and item list to
 * MainActivity.performShortcutAction and returns that method's boolean as whether the action was
 * handled.
 */
package launcher.ui;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import android.widget.TextView;

import eu.ottop.yamlauncher.MainActivity;

import java.util.List;

public final class ItemClickListener implements AccessibilityViewCommand {
    public final MainActivity activity;
    public final int index;
    public final TextView label;
    public final List items;

    public ItemClickListener(MainActivity activity, int index, TextView label, List items) {
        this.activity = activity;
        this.index = index;
        this.label = label;
        this.items = items;
    }

    @Override
    public final boolean perform(View it) {
        return this.activity.performShortcutAction(this.index, this.label, this.items);
    }
}
