package androidx.biometric;

import android.hardware.biometrics.BiometricPrompt;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/** Stand-in for AndroidX's CryptoObjectUtils. */
public final class CryptoObjectUtils {
    private CryptoObjectUtils() {
    }

    /** A cipher over a new keystore key that needs the user's authentication. */
    public static BiometricPrompt.CryptoObject createFakeCryptoObject() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // Unlike AndroidX, whose fake key is built for AES/CBC with PKCS7 padding and no
            // authentication, this stub's key requires user authentication.
            generator.init(new KeyGenParameterSpec.Builder("fallback", KeyProperties.PURPOSE_ENCRYPT).setUserAuthenticationRequired(true).build());
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, generator.generateKey());
            return new BiometricPrompt.CryptoObject(cipher);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
