package androidx.biometric;

import android.content.pm.PackageManager;

/** Stand-in for AndroidX's face (a) and iris (b) hardware checks under a short name. */
public final class o0_2 {
    private o0_2() {
    }

    public static boolean a(PackageManager packageManager) {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_FACE);
    }

    public static boolean b(PackageManager packageManager) {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_IRIS);
    }
}
