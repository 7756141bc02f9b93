/*
 * Filters the app menu by the search text as a coroutine body: invoke builds a fresh copy through
 * create and runs invokeSuspend, which finishes in one pass without suspending, scans
 * getPreparedApps and passes the matches to refreshAppList.
 */
package launcher.ui;

import android.text.Editable;

import eu.ottop.yamlauncher.MainActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** The app menu's search: shows the apps whose labels hold the typed characters in order. */
public final class TextChangeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final Editable text;
    public final int variant;

    public TextChangeContinuation(MainActivity activity, Editable text, Continuation completion, int variant) {
        super(2, completion);
        this.activity = activity;
        this.text = text;
        this.variant = variant;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TextChangeContinuation(this.activity, this.text, completion, this.variant);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TextChangeContinuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried in the incoming result before any filtering starts.
        ResultKt.throwOnFailure(obj);
        // The text is lowercased first; fuzzyPattern matches its characters in order with gaps and
        // takes them literally, so "ac" finds "abc" while "ca" and "." do not.
        Pattern pattern = app.pellalix.TextHelper.fuzzyPattern(String.valueOf(this.text).toLowerCase()).toPattern();
        ArrayList matches = new ArrayList();
        for (Object item : this.activity.getPreparedApps()) {
            Pair prepared = (Pair) item;
            // Each pair is matched on its first element and contributes its second; find() accepts
            // a match anywhere, and empty text keeps every app.
            if (pattern.matcher((CharSequence) prepared.getFirst()).find()) {
                matches.add(prepared.getSecond());
            }
        }
        this.activity.refreshAppList(this.activity, matches);
        return Unit.INSTANCE;
    }
}
