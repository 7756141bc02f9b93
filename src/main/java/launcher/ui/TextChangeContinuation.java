package launcher.ui;

import android.text.Editable;

import eu.ottop.yamlauncher.MainActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

/** The app menu's search: shows the apps whose labels hold the typed characters in order. */
public final class TextChangeContinuation extends suspension.SuspendBlock {
    public final MainActivity activity;
    public final Editable text;
    public final int variant;

    public TextChangeContinuation(MainActivity activity, Editable text, continuation.Resumable completion, int variant) {
        super(completion);
        this.activity = activity;
        this.text = text;
        this.variant = variant;
    }

    @Override
    public final continuation.Resumable create(Object value, continuation.Resumable completion) {
        return new TextChangeContinuation(this.activity, this.text, completion, this.variant);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result.Results.throwOnFailure(obj);
        Pattern pattern = app.pellalix.TextHelper.fuzzyPattern(String.valueOf(this.text).toLowerCase()).pattern;
        ArrayList matches = new ArrayList();
        for (Object item : this.activity.getPreparedApps()) {
            basics.Couple prepared = (basics.Couple) item;
            if (pattern.matcher((CharSequence) prepared.first).find()) {
                matches.add(prepared.second);
            }
        }
        this.activity.refreshAppList(this.activity, matches);
        return basics.UnitValue.INSTANCE;
    }
}
