/*
 * Before each draw, this decides whether the soft keyboard covers the window by comparing the root
 * view's height with the bottom of the visible display frame. It resizes the watched view only
 * when that decision flips. keyboardVisible holds the previous decision between calls.
 */
package app.pellalix;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnPreDrawListener {
   public boolean keyboardVisible;
   public final View view;

   public KeyboardLayoutListener(View view) {
      this.view = view;
   }

   @Override
public final boolean onPreDraw() {
    boolean isKeyboardNowVisible;
    Rect rect = new Rect();
    View rootView = this.view.getRootView();
    this.view.getWindowVisibleDisplayFrame(rect);
    int height = rootView.getHeight();
    int heightDiff = height - rect.bottom;
    // A covered area above 15% of the root height is taken as the soft keyboard
    if (heightDiff > height * 0.15) {
        isKeyboardNowVisible = true;
    } else {
        isKeyboardNowVisible = false;
    }
    if (isKeyboardNowVisible != this.keyboardVisible) {
        this.keyboardVisible = isKeyboardNowVisible;
        if (isKeyboardNowVisible) {
            // Example: the root is 2000 px and the frame bottom is 1200, so the difference of 800
            // exceeds 300 and the height becomes 1200.
            this.view.getLayoutParams().height = height - heightDiff;
        } else {
            // The value -1 is MATCH_PARENT, which restores the full height.
            this.view.getLayoutParams().height = -1;
        }
        this.view.requestLayout();
        return true;
    }
    return true;
}
}
