package androidx.fragment.app;

import android.app.FragmentTransaction;

/** Stand-in for AndroidX's fragment transaction under a short name: hands on to the framework's. */
public final class a_2 {
    private final FragmentTransaction transaction;

    public a_2(k0_2 manager) {
        transaction = manager.manager.beginTransaction();
    }

    /** Adds fragment under tag; operation 1 is add. */
    public void e(int containerId, android.app.Fragment fragment, String tag, int operation) {
        transaction.add(containerId, fragment, tag);
    }

    /** Commits. */
    public int d(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
