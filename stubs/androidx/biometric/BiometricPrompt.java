package androidx.biometric;

/** Stand-in for AndroidX's BiometricPrompt: its PromptInfo. */
public final class BiometricPrompt {
    private BiometricPrompt() {
    }

    /**
     * Holds fewer fields than AndroidX's PromptInfo.
     */
    public static final class PromptInfo {
        public final CharSequence title;
        public final CharSequence subtitle;
        public final int authenticators;

        public PromptInfo(CharSequence title, CharSequence subtitle, int authenticators) {
            this.title = title;
            this.subtitle = subtitle;
            this.authenticators = authenticators;
        }
    }
}
