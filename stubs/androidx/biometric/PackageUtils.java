package androidx.biometric;

import android.content.pm.PackageManager;

/** Stand-in for AndroidX's PackageUtils: the fingerprint, face and iris hardware checks. */
public final class PackageUtils {
    private PackageUtils() {
    }

    public static boolean hasSystemFeatureFingerprint(PackageManager packageManager) {
        // A null manager throws here, unlike AndroidX, which returns false.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }

    public static final class Api29Impl {
        private Api29Impl() {
        }

        public static boolean hasSystemFeatureFace(PackageManager packageManager) {
            return packageManager.hasSystemFeature(PackageManager.FEATURE_FACE);
        }

        public static boolean hasSystemFeatureIris(PackageManager packageManager) {
            return packageManager.hasSystemFeature(PackageManager.FEATURE_IRIS);
        }
    }
}
