/*
 * Performs an app row's accessibility action through the adapter's MainActivity. Index 0 closes
 * the menu, and any other index shows the full installed list again.
 */
package launcher.ui;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import java.util.ArrayList;

/** An app row's accessibility action: 0 closes the app menu, 1 switches back to the whole app list. */
public final class AppActionCommand implements AccessibilityViewCommand {
    public final AppListAdapter adapter;
    public final int index;

    public AppActionCommand(AppListAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final boolean perform(View it) {
        if (this.index == 0) {
            this.adapter.activity.backToHome();
        } else {
            // Passes a copy, so the new adapter's list stays apart from installedApps, which
            // refreshApps replaces.
            this.adapter.activity.refreshAppList(this.adapter.activity, new ArrayList(this.adapter.activity.getInstalledApps()));
        }
        // Returning true tells accessibility services the action was handled.
        return true;
    }
}
