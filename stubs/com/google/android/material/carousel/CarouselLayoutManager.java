package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for Material's CarouselLayoutManager: refreshing it lays its list out again. */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public void refreshKeylineState() {
        // Just relays out; Material also recomputes keylines.
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }
}
