package androidx.biometric;

/** Stand-in for AndroidX's delayed prompt Runnable under a short name. */
public final class o_2 implements Runnable {
    private final p_2 fragment;

    public o_2(p_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.b0();
    }
}
