/*
 * Layout-change listener shared by two kinds of owner, chosen by the index given at construction.
 * With index 0 the owner is a MainActivity. When the view grows taller, the search field and the
 * menu title lose focus. When it shrinks while scrollToTopPending is set, the app list scrolls to
 * position 0 and the flag is cleared. Any other index treats the owner as a CarouselLayoutManager
 * and posts a runnable to the view whenever its bounds changed.
 */
package launcher.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import eu.ottop.yamlauncher.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutChangeListener implements android.view.View.OnLayoutChangeListener {
    public final int index;
    /**
     * Typed as Object because its real type depends on index; an index paired with the wrong owner
     * fails with ClassCastException in onLayoutChange.
     */
    public final Object activity;

    public LayoutChangeListener(int index, Object activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View it, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int index = this.index;
        Object owner = this.activity;
        switch (index) {
            case 0:
                MainActivity mainActivity = (MainActivity) owner;
                // Heights come from the top and bottom edges, so a change from 1200 to 800 px is a
                // shrink and a change from 800 to 1200 px is growth; equal heights do nothing.
                int newHeight = bottom - top;
                int oldHeight = oldBottom - oldTop;
                // Taller: clear focus; shorter: scroll the list back to the top once
                if (newHeight <= oldHeight) {
                    if (newHeight < oldHeight && mainActivity.scrollToTopPending) {
                        // The flag is cleared before scrolling, so only the first shrink after it
                        // is set moves the list, and later shrinks leave the scroll position
                        // alone.
                        mainActivity.scrollToTopPending = false;
                        RecyclerView recyclerView = mainActivity.appRecycler;
                        if (recyclerView == null) {
                            // Throws UninitializedPropertyAccessException naming the field if it
                            // was never assigned; the throw null after it is not reached.
                            Intrinsics.throwUninitializedPropertyAccessException("appRecycler");
                            throw null;
                        }
                        recyclerView.scrollToPosition(0);
                        break;
                    }
                } else {
                    View searchView = mainActivity.searchView;
                    if (searchView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("searchView");
                        throw null;
                    }
                    searchView.clearFocus();
                    View menuTitle = mainActivity.menuTitle;
                    if (menuTitle == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("menuTitle");
                        throw null;
                    }
                    menuTitle.clearFocus();
                    break;
                }
                break;
            default:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) owner;
                // Any change to one of the four edges posts the runnable, and a layout pass with
                // identical bounds posts nothing; posting runs the work later on the view's
                // message queue, after the current layout pass.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    it.post(new androidx.activity.l_2(10, carouselLayoutManager));
                    break;
                }
                break;
        }
    }
}
