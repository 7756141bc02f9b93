/*
 * Touch listener whose behavior depends on the index given at construction. Indices 0 and 1 feed a
 * MainActivity's gesture detectors and the activity's own onTouchEvent, and any other index
 * toggles a DropdownMenuEndIconDelegate's dropdown when the finger lifts. Index 0 returns whatever
 * the activity's onTouchEvent reports, index 1 always consumes the event, and the dropdown case
 * never does.
 */
package launcher.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.textfield.DropdownMenuEndIconDelegate;

import eu.ottop.yamlauncher.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TouchListener implements android.view.View.OnTouchListener {
    public final int index;
    public final Object activity;

    public TouchListener(int index, Object activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int index = this.index;
        Object owner = this.activity;
        switch (index) {
            case 0:
                MainActivity mainActivity = (MainActivity) owner;
                GestureDetector gestureDetector = mainActivity.shortcutGestureDetector;
                if (gestureDetector == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shortcutGestureDetector");
                    throw null;
                }
                // The shortcut detector sees the event first, and the activity's onTouchEvent then
                // decides whether the event counts as consumed.
                gestureDetector.onTouchEvent(event);
                return mainActivity.onTouchEvent(event);
            case 1:
                MainActivity mainActivity2 = (MainActivity) owner;
                // The order is reversed here: the activity sees the event before gestureDetector,
                // and the listener claims the event whatever either returns.
                mainActivity2.onTouchEvent(event);
                GestureDetector gestureDetector2 = mainActivity2.gestureDetector;
                if (gestureDetector2 != null) {
                    gestureDetector2.onTouchEvent(event);
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("gestureDetector");
                throw null;
            default:
                DropdownMenuEndIconDelegate dropdownToggle = (DropdownMenuEndIconDelegate) owner;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A touch more than 300 ms after the last toggle starts fresh
                    long elapsed = System.currentTimeMillis() - dropdownToggle.dropdownPopupActivatedAt;
                    // A negative elapsed time, as after the system clock moves back, also counts
                    // as stale.
                    if (elapsed < 0 || elapsed > 300) {
                        dropdownToggle.dropdownPopupDirty = false;
                    }
                    dropdownToggle.showHideDropdown();
                    // The flag is set and the time stamped after toggling, so a second lift within
                    // 300 ms, for example at 120 ms, reaches showHideDropdown with the flag still
                    // true.
                    dropdownToggle.dropdownPopupDirty = true;
                    dropdownToggle.dropdownPopupActivatedAt = System.currentTimeMillis();
                    break;
                }
                break;
        }
        // The dropdown path ends here, whether or not the action was a lift, and reports the touch
        // as not consumed.
        return false;
    }
}
