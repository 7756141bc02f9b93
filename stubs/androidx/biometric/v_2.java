package androidx.biometric;

/** Stand-in for AndroidX's BiometricPrompt.PromptInfo under a short name. */
public final class v_2 {
    public final CharSequence title;
    public final CharSequence subtitle;
    public final int authenticators;

    public v_2(CharSequence title, CharSequence subtitle, int authenticators) {
        this.title = title;
        this.subtitle = subtitle;
        this.authenticators = authenticators;
    }
}
