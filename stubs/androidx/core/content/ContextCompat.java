package androidx.core.content;

import android.content.Context;

import java.util.concurrent.Executor;

/** Stand-in for AndroidX's ContextCompat. */
public final class ContextCompat {
    private ContextCompat() {
    }

    public static Executor getMainExecutor(Context context) {
        // Needs API 28, unlike AndroidX's version.
        return context.getMainExecutor();
    }
}
