package accessibility;

import android.view.View;

/** Stand-in for AndroidX's AccessibilityViewCommand under a renamed name. */
public interface ViewCommand {
    boolean perform(View view);
}
