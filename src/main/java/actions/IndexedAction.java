/*
 * Wraps a settings launch as a Kotlin Function0. invoke starts SettingsActivity from the stored
 * activity and returns Unit, so the object can go wherever a no-argument Kotlin lambda is
 * expected.
 */
package actions;

import android.app.Activity;
import android.content.Intent;

import eu.ottop.yamlauncher.settings.SettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Action 17 opens the settings from the activity. */
public final class IndexedAction implements Function0 {
    public final int index;
    public final Activity activity;

    public IndexedAction(int index, Activity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.startActivity(new Intent(this.activity, SettingsActivity.class));
        return Unit.INSTANCE;
    }
}
