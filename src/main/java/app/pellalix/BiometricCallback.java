/*
 * Adapts a platform BiometricPrompt to e_2's biometric-helper slots. Success invokes the Function0
 * in slot b, and errors and rejected tries go to the YamlLogger in slot c under the
 * "BiometricUtils" tag.
 */
package app.pellalix;

import android.hardware.biometrics.BiometricPrompt;

import androidx.biometric.e_2;

import kotlin.jvm.functions.Function0;

/** Runs the helper's success action on success; errors and failed tries are logged. */
public final class BiometricCallback extends BiometricPrompt.AuthenticationCallback {
    public final e_2 helper;

    public BiometricCallback(e_2 helper) {
        this.helper = helper;
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        ((Function0) this.helper.b).invoke();
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        // The message reads "Authentication error <code>: <text>". The platform sends this for
        // errors that end the prompt.
        YamlLogger.logWarning((YamlLogger) this.helper.c, "BiometricUtils", "Authentication error " + errorCode + ": " + errString);
    }

    @Override
    public final void onAuthenticationFailed() {
        // The platform sends this for a single unrecognised try while the prompt stays open, so
        // later tries can still succeed.
        YamlLogger.logWarning((YamlLogger) this.helper.c, "BiometricUtils", "Authentication failed");
    }
}
