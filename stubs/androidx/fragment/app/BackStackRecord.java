package androidx.fragment.app;

import android.app.FragmentTransaction;

/** Stand-in for AndroidX's BackStackRecord, a fragment transaction: hands on to the framework's. */
public final class BackStackRecord {
    private final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager manager) {
        transaction = manager.manager.beginTransaction();
    }

    /** Adds fragment under tag; operation 1 is add. */
    public void doAddOp(int containerId, android.app.Fragment fragment, String tag, int operation) {
        // Ignores operation and always adds; AndroidX also honours replace and others.
        transaction.add(containerId, fragment, tag);
    }

    /** Commits. */
    public int commitInternal(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
