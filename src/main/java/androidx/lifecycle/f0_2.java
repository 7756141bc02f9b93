package androidx.lifecycle;

import android.text.Editable;

import fragments.AppListFragment;
import fragments.GestureAppsFragment;

/** The settings lists' search: variant 2 filters the app chooser, 3 the hidden-apps list. */
public final class f0_2 extends suspension.SuspendBlock {
    public final Object fragment;
    public final Editable text;
    public final int variant;
    private int label;

    public f0_2(Object fragment, Editable text, continuation.Resumable completion, int variant) {
        super(completion);
        this.fragment = fragment;
        this.text = text;
        this.variant = variant;
    }

    @Override
    public final continuation.Resumable create(Object value, continuation.Resumable completion) {
        return new f0_2(this.fragment, this.text, completion, this.variant);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result.Results.throwOnFailure(obj);
        if (this.label++ == 0) {
            Object searched = this.variant == 2
                    ? MainSetupKt.searchAfterEdit((GestureAppsFragment) this.fragment, this.text, this)
                    : MainSetupKt.searchAfterEdit((AppListFragment) this.fragment, this.text, this);
            if (searched == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return searched;
            }
        }
        return basics.UnitValue.INSTANCE;
    }
}
