package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EdgeEffect;
import android.widget.ListView;

/**
 * Stand-in for AndroidX RecyclerView: a framework ListView. Its adapter creates a holder for each
 * new row and binds it for every position; ListView recycles the rows.
 */
public class RecyclerView extends ListView {
    private EdgeEffectFactory edgeEffectFactory;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // The manager lays nothing out in this stub, unlike AndroidX, where it positions the
        // children.
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
        }
    }

    public EdgeEffectFactory getEdgeEffectFactory() {
        return edgeEffectFactory;
    }

    /** ListView draws its own edge glow: it takes the colours of the factory's effects. */
    public void setEdgeEffectFactory(EdgeEffectFactory factory) {
        edgeEffectFactory = factory;
        // Only the colours of the factory's effects are used, once, here; AndroidX RecyclerView
        // asks the factory for its edge effects and draws them.
        setTopEdgeEffectColor(factory.createEdgeEffect(this, EdgeEffectFactory.DIRECTION_TOP).getColor());
        setBottomEdgeEffectColor(factory.createEdgeEffect(this, EdgeEffectFactory.DIRECTION_BOTTOM).getColor());
    }

    public void scrollToPosition(int position) {
        setSelection(position);
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getBindingAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> extends BaseAdapter {
        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        @Override
        public final int getCount() {
            return getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final View getView(int position, View convertView, ViewGroup parent) {
            VH holder = convertView != null ? (VH) convertView.getTag() : onCreateViewHolder(parent, getItemViewType(position));
            holder.itemView.setTag(holder);
            holder.position = position;
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public abstract static class LayoutManager {
        protected RecyclerView recyclerView;
    }

    public static class EdgeEffectFactory {
        public static final int DIRECTION_TOP = 1;
        public static final int DIRECTION_BOTTOM = 3;

        public EdgeEffect createEdgeEffect(RecyclerView view, int direction) {
            return new EdgeEffect(view.getContext());
        }
    }
}
