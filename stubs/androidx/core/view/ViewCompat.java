package androidx.core.view;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Stand-in for AndroidX's ViewCompat, its custom accessibility actions: a view's delegate offers
 * one action per label; adding a label again replaces its command.
 */
public final class ViewCompat extends View.AccessibilityDelegate {
    private static final int FIRST_ID = 0x7f0a0000;
    private final LinkedHashMap<String, AccessibilityViewCommand> commands = new LinkedHashMap<>();

    /**
     * Returns nothing and sets no limit here; AndroidX returns the action's id and gives
     * View.NO_ID once its fixed pool of ids is used up.
     */
    public static void addAccessibilityAction(View view, CharSequence label, AccessibilityViewCommand command) {
        ViewCompat actions = view.getAccessibilityDelegate() instanceof ViewCompat
                ? (ViewCompat) view.getAccessibilityDelegate() : new ViewCompat();
        actions.commands.put(label.toString(), command);
        view.setAccessibilityDelegate(actions);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        int id = FIRST_ID;
        for (String label : commands.keySet()) {
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(id++, label));
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle arguments) {
        int index = action - FIRST_ID;
        if (index >= 0 && index < commands.size()) {
            return new ArrayList<>(commands.values()).get(index).perform(host);
        }
        return super.performAccessibilityAction(host, action, arguments);
    }
}
