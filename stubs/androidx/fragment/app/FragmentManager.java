package androidx.fragment.app;

/** Stand-in for AndroidX's FragmentManager: hands on to the framework's. */
public final class FragmentManager {
    public final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public boolean isStateSaved() {
        return manager.isStateSaved();
    }

    public android.app.Fragment findFragmentByTag(String tag) {
        return manager.findFragmentByTag(tag);
    }

    /** Runs the pending transactions. */
    public boolean execPendingActions(boolean allowStateLoss) {
        // allowStateLoss is ignored here; AndroidX uses it to skip its saved-state check.
        return manager.executePendingTransactions();
    }

    /** Runs the pending transactions. */
    public void forcePostponedTransactions() {
        manager.executePendingTransactions();
    }
}
