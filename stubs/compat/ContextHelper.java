package compat;

import android.content.Context;

import java.util.concurrent.Executor;

/** Stand-in for AndroidX's ContextCompat under a renamed name. */
public final class ContextHelper {
    private ContextHelper() {
    }

    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }
}
