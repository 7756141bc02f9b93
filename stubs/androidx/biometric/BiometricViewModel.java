/*
 * Not a ViewModel subclass, unlike AndroidX's BiometricViewModel.
 */
package androidx.biometric;

import android.hardware.biometrics.BiometricPrompt;

import java.util.concurrent.Executor;

/** Stand-in for AndroidX's BiometricViewModel: the prompt's shared state. */
public final class BiometricViewModel {
    /** Runs the callback. */
    public Executor d;
    public BiometricPrompt.AuthenticationCallback e;
    public androidx.biometric.BiometricPrompt.PromptInfo f;
    public BiometricPrompt.CryptoObject g;
    /** Negative button text. */
    public CharSequence l_3;
    /** Device credential asked for instead. */
    public boolean o;
    /** Show the prompt after a delay. */
    public boolean q;
}
