package androidx.biometric;

import android.content.pm.PackageManager;

/** Stand-in for AndroidX's fingerprint hardware check under a short name. */
public final class n0_2 {
    private n0_2() {
    }

    public static boolean a(PackageManager packageManager) {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }
}
