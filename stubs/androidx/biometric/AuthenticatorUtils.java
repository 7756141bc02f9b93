package androidx.biometric;

import android.os.Build;

/** Stand-in for AndroidX's AuthenticatorUtils. */
public final class AuthenticatorUtils {
    private static final int DEVICE_CREDENTIAL = 32768;

    private AuthenticatorUtils() {
    }

    /** Strong (15) or weak (255) biometrics, each alone or with the device credential, which alone or with strong needs API 30. */
    public static boolean isSupportedCombination(int authenticators) {
        int biometric = authenticators & ~DEVICE_CREDENTIAL;
        // Zero gives false in this stub, unlike AndroidX, which returns true for it.
        if (biometric != 0 && biometric != 15 && biometric != 255 || authenticators == 0) {
            return false;
        }
        return biometric == 255 || (authenticators & DEVICE_CREDENTIAL) == 0 || Build.VERSION.SDK_INT >= 30;
    }

    public static boolean allowsDeviceCredential(int authenticators) {
        return (authenticators & DEVICE_CREDENTIAL) != 0;
    }
}
