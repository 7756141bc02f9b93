package compat;

import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/** Stand-in for AndroidX's authenticator utilities under a renamed name. */
public final class AuthenticatorHelper {
    private static final int DEVICE_CREDENTIAL = 32768;

    private AuthenticatorHelper() {
    }

    /** Strong (15) or weak (255) biometrics, each alone or with the device credential, which alone or with strong needs API 30. */
    public static boolean isSupportedCombination(int authenticators) {
        int biometric = authenticators & ~DEVICE_CREDENTIAL;
        if (biometric != 0 && biometric != 15 && biometric != 255 || authenticators == 0) {
            return false;
        }
        return biometric == 255 || (authenticators & DEVICE_CREDENTIAL) == 0 || Build.VERSION.SDK_INT >= 30;
    }

    public static boolean allowsDeviceCredential(int authenticators) {
        return (authenticators & DEVICE_CREDENTIAL) != 0;
    }

    /** A cipher over a new keystore key that needs the user's authentication. */
    public static BiometricPrompt.CryptoObject createFallbackCrypto() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            generator.init(new KeyGenParameterSpec.Builder("fallback", KeyProperties.PURPOSE_ENCRYPT).setUserAuthenticationRequired(true).build());
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, generator.generateKey());
            return new BiometricPrompt.CryptoObject(cipher);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
