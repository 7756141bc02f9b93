package actions;

import android.app.Activity;
import android.content.Intent;

import eu.ottop.yamlauncher.settings.SettingsActivity;

/** Action 17 opens the settings from the activity. */
public final class IndexedAction implements functions.Producer {
    public final int index;
    public final Activity activity;

    public IndexedAction(int index, Activity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object produce() {
        this.activity.startActivity(new Intent(this.activity, SettingsActivity.class));
        return basics.UnitValue.INSTANCE;
    }
}
