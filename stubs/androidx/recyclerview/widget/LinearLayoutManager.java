package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for AndroidX LinearLayoutManager: the ListView stand-in already lays its rows out in a column. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
