/*
 * Only variant 10 acts: it refreshes carousel keylines.
 */
package androidx.activity;

import com.google.android.material.carousel.CarouselLayoutManager;

/** Stand-in for a merged library Runnable under a short name; variant 10 refreshes a carousel. */
public final class l_2 implements Runnable {
    public final int variant;
    public final Object target;

    public l_2(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public void run() {
        if (variant == 10) {
            ((CarouselLayoutManager) target).refreshKeylineState();
        }
    }
}
