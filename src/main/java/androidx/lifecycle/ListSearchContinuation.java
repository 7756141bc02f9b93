/*
 * Runs a settings list's search as a two-argument suspend lambda. Variant 2 hands the text to the
 * GestureAppsFragment overload of MainSetupKt.searchAfterEdit, and every other variant to the
 * AppListFragment one. label records progress, so a resumed call finishes instead of searching
 * again.
 */
package androidx.lifecycle;

import android.text.Editable;

import fragments.AppListFragment;
import fragments.GestureAppsFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** The settings lists' search: variant 2 filters the app chooser, 3 the hidden-apps list. */
public final class ListSearchContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object fragment;
    public final Editable text;
    public final int variant;
    private int label;

    public ListSearchContinuation(Object fragment, Editable text, Continuation completion, int variant) {
        super(2, completion);
        this.fragment = fragment;
        this.text = text;
        this.variant = variant;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies fragment, text and variant into a fresh instance bound to the new completion, so
        // each launch runs its own state.
        return new ListSearchContinuation(this.fragment, this.text, completion, this.variant);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ListSearchContinuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // On the first run label goes from 0 to 1 and the search starts. When the suspended search
        // resumes, invokeSuspend runs again with label 1 and goes straight to Unit.
        if (this.label++ == 0) {
            Object searched = this.variant == 2
                    ? MainSetupKt.searchAfterEdit((GestureAppsFragment) this.fragment, this.text, this)
                    : MainSetupKt.searchAfterEdit((AppListFragment) this.fragment, this.text, this);
            // Returning the marker suspends the caller, which this object resumes later as the
            // search's continuation.
            if (searched == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return searched;
            }
        }
        return Unit.INSTANCE;
    }
}
