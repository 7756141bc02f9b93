/*
 * Binds an app row's name view to launching its app on a tap and opening app details on a long
 * press.
 */
package launcher.ui;

import android.content.pm.LauncherActivityInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eu.ottop.yamlauncher.R;

/** An app row: a tap launches its app, a long press opens its app details. */
public final class AppViewHolder extends RecyclerView.ViewHolder {
    public final TextView appNameView;
    public final View itemLayout;

    public AppViewHolder(AppListAdapter adapter, View view) {
        super(view);
        this.itemLayout = view.findViewById(R.id.itemLayout);
        this.appNameView = view.findViewById(R.id.appName);
        // The listeners are set once per holder and look up the app at click time, so recycled
        // rows act on their current item.
        this.appNameView.setOnClickListener(it -> adapter.appClickActivity.launchApp(app(adapter)));
        this.appNameView.setOnLongClickListener(it -> {
            adapter.longClickActivity.openAppDetails(app(adapter));
            // Consuming the long press stops a click, and so a launch, from following it.
            return true;
        });
    }

    /**
     * The item at the row's current position is a (label, LauncherActivityInfo) pair.
     */
    private LauncherActivityInfo app(AppListAdapter adapter) {
        return (LauncherActivityInfo) ((kotlin.Pair) adapter.items.get(getBindingAdapterPosition())).getSecond();
    }
}
