package androidx.biometric;

import android.content.Context;

/** Stand-in for AndroidX's BiometricManager injector under a short name: the context to ask. */
public final class s_2 {
    public final Context context;

    public s_2(Context context, int variant) {
        this.context = context;
    }
}
