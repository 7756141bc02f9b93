package androidx.biometric;

import android.hardware.biometrics.BiometricPrompt;

import java.util.concurrent.Executor;

/** Stand-in for AndroidX's biometric view model under a short name: the prompt's shared state. */
public final class z_2 {
    /** Runs the callback. */
    public Executor d;
    public BiometricPrompt.AuthenticationCallback e;
    public v_2 f;
    public BiometricPrompt.CryptoObject g;
    /** Negative button text. */
    public CharSequence l_3;
    /** Device credential asked for instead. */
    public boolean o;
    /** Show the prompt after a delay. */
    public boolean q;
}
