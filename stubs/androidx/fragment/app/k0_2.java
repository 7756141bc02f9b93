package androidx.fragment.app;

import android.app.FragmentManager;

/** Stand-in for AndroidX's FragmentManager under a short name: hands on to the framework's. */
public final class k0_2 {
    public final FragmentManager manager;

    public k0_2(FragmentManager manager) {
        this.manager = manager;
    }

    /** Whether the state is saved. */
    public boolean M() {
        return manager.isStateSaved();
    }

    /** The fragment under tag. */
    public android.app.Fragment B(String tag) {
        return manager.findFragmentByTag(tag);
    }

    /** Runs the pending transactions. */
    public boolean y(boolean allowStateLoss) {
        return manager.executePendingTransactions();
    }

    /** Runs the pending transactions. */
    public void C() {
        manager.executePendingTransactions();
    }
}
