package androidx.core.view.accessibility;

import android.view.View;

/** Stand-in for AndroidX's AccessibilityViewCommand. */
public interface AccessibilityViewCommand {
    boolean perform(View view);
}
