/*
 * Binds a list of Kotlin Pairs to recycled text rows in a RecyclerView, one row per list entry,
 * and shows the first element of each pair as the row label. onCreateViewHolder inflates
 * R.layout.app_item_layout into an AppViewHolder. onBindViewHolder restyles that holder through a
 * TextStyler and a preference object, both built once in the constructor from the same activity,
 * and then adds accessibility actions backed by AppActionCommand.
 */
package launcher.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.pellalix.TextStyler;

import eu.ottop.yamlauncher.MainActivity;
import eu.ottop.yamlauncher.R;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Pair;

/**
 * Holders are recycled, so each bind resets drawables, styles, colour, text, visibility and
 * accessibility actions. The label is the first of each Pair.
 */
public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MainActivity activity;
    public TextView headerView;
    public int selectedPosition;
    /**
     * Untyped list of Pair entries that getItemCount and onBindViewHolder read directly, so a bind
     * at position p expects element p to be a Pair whose first part is a CharSequence.
     */
    public ArrayList items;
    public final MainActivity appClickActivity;
    public final MainActivity longClickActivity;
    public final TextStyler textStyler;
    public final androidx.biometric.e_2 preferenceManager;

    public AppListAdapter(MainActivity activity, ArrayList items, MainActivity appClickActivity, MainActivity longClickActivity) {
        this.activity = activity;
        this.items = items;
        this.appClickActivity = appClickActivity;
        this.longClickActivity = longClickActivity;
        // Both helpers are created once per adapter and reused by every bind rather than rebuilt
        // per row.
        this.textStyler = new TextStyler(activity);
        this.preferenceManager = new androidx.biometric.e_2((Context) activity);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        Pair app = (Pair) this.items.get(position);
        TextView textView = viewHolder.appNameView;
        Resources resources = this.activity.getResources();
        // Empty placeholder drawables go on the left and right sides, replacing any icons an
        // earlier bind left on this recycled holder.
        textView.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_empty, null), null, this.activity.getResources().getDrawable(R.drawable.ic_empty, null), null);
        // Both static style helpers get the same null and 6 arguments, and the item and container
        // styles are applied after them.
        TextStyler.applyPrimaryStyle(this.textStyler, textView, null, 6);
        TextStyler.applySecondaryStyle(this.textStyler, textView, null, 6);
        this.textStyler.applyItemStyle(textView);
        this.textStyler.applyContainerStyle(viewHolder.itemLayout);
        textView.setTextColor(this.preferenceManager.v());
        textView.setText((CharSequence) app.getFirst());
        // 0 is View.VISIBLE, set on every bind so a reused holder never keeps an earlier
        // visibility.
        textView.setVisibility(0);
        // AppActionCommand variant 0 backs the close-menu action on every row, while variant 1 for
        // switch-to-apps is added only when preferenceManager.f() returns true.
        ViewCompat.addAccessibilityAction(textView, this.activity.getString(R.string.close_app_menu), new AppActionCommand(this, 0));
        if (this.preferenceManager.f()) {
            ViewCompat.addAccessibilityAction(textView, this.activity.getString(R.string.switch_to_apps), new AppActionCommand(this, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself;
        // requireNonNull throws NullPointerException if inflation returns null.
        return new AppViewHolder(this, Objects.requireNonNull(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item_layout, viewGroup, false)));
    }
}
