/*
 * Click handler for several home-screen views, with its action chosen by the index given at
 * construction: 0 forwards to handleMenuClick, 1 shows a hint toast, 2 starts a web search for the
 * search field's text, 3 opens the system home-app settings, 4 handles the clock, and any other
 * index the date. The clock and date cases first check their click preference, then launch the app
 * stored on the activity as a Pair of LauncherActivityInfo and profile index, and otherwise fall
 * back to a system intent. When no handler is found, the failure is logged through the activity's
 * logger and shown as a toast.
 */
package launcher.ui;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.UserHandle;
import android.view.View;
import android.widget.Toast;

import app.pellalix.YamlLogger;

import com.google.android.material.textfield.TextInputEditText;

import eu.ottop.yamlauncher.MainActivity;
import eu.ottop.yamlauncher.R;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ShortcutClickListener implements android.view.View.OnClickListener {
    public final int index;
    public final MainActivity activity;

    public ShortcutClickListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int index = this.index;
        MainActivity activity = this.activity;
        switch (index) {
            case 0:
                activity.handleMenuClick();
                break;
            case 1:
                // Toast length 0 is Toast.LENGTH_SHORT, used by every toast in this listener; with
                // shortcutHintEnabled false the click does nothing.
                if (activity.shortcutHintEnabled) {
                    Toast.makeText(activity, activity.getString(R.string.shortcut_default_click), 0).show();
                }
                break;
            case 2:
                Intent intent = new Intent("android.intent.action.WEB_SEARCH");
                TextInputEditText searchView = activity.searchView;
                if (searchView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchView");
                    throw null;
                }
                // The search field's current text is sent as the query extra of the web-search
                // intent.
                intent.putExtra("query", String.valueOf(searchView.getText()));
                // resolveActivity finds a missing handler before startActivity is called, so this
                // case needs no catch.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                } else {
                    YamlLogger logger = activity.logger;
                    if (logger == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("logger");
                        throw null;
                    }
                    YamlLogger.logWarning(logger, "MainActivity", "No browser app found for web search");
                    Toast.makeText(activity, "No browser app found.", 0).show();
                }
                break;
            case 3:
                Intent intent2 = new Intent("android.settings.HOME_SETTINGS");
                // This case catches ActivityNotFoundException instead of checking resolveActivity
                // first.
                try {
                    activity.startActivity(intent2);
                } catch (ActivityNotFoundException unused) {
                    YamlLogger logger2 = activity.logger;
                    if (logger2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("logger");
                        throw null;
                    }
                    YamlLogger.logWarning(logger2, "MainActivity", "Unable to launch home settings");
                    Toast.makeText(activity, activity.getString(R.string.unable_to_launch_settings), 0).show();
                }
                break;
            case 4:
                androidx.biometric.e_2 preferences = activity.sharedPreferenceManager;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferenceManager");
                    throw null;
                }
                // clockClick defaults to true, so clock taps act even before the preference is
                // ever stored; when it is false the click does nothing.
                if (((SharedPreferences) preferences.b).getBoolean("clockClick", true)) {
                    androidx.biometric.e_2 preferences2 = activity.sharedPreferenceManager;
                    if (preferences2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferenceManager");
                        throw null;
                    }
                    // Launch the chosen clock app, else fall back to the system alarms screen
                    if (preferences2.z("clock")) {
                        Pair clockApp = activity.clockApp;
                        if (clockApp == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("clockApp");
                            throw null;
                        }
                        Object clockInfo = clockApp.getFirst();
                        // Both parts of the Pair must be non-null; if either is null the code
                        // falls through to the alarms intent.
                        if (clockInfo != null && clockApp.getSecond() != null) {
                            LauncherApps launcherApps = activity.launcherApps;
                            if (launcherApps == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("launcherApps");
                                throw null;
                            }
                            ComponentName componentName = ((LauncherActivityInfo) clockInfo).getComponentName();
                            LauncherApps launcherApps2 = activity.launcherApps;
                            if (launcherApps2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("launcherApps");
                                throw null;
                            }
                            // The second part of the Pair indexes this profile list, so 0 selects
                            // the first profile getProfiles returns; an index past the end throws
                            // IndexOutOfBoundsException.
                            List<UserHandle> profiles = launcherApps2.getProfiles();
                            Pair clockApp2 = activity.clockApp;
                            if (clockApp2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("clockApp");
                                throw null;
                            }
                            Object profileIndex = clockApp2.getSecond();
                            profileIndex.getClass();
                            launcherApps.startMainActivity(componentName, profiles.get(((Number) profileIndex).intValue()), null, null);
                            // break skips the alarms fallback once the chosen app has been
                            // started.
                            break;
                        }
                    }
                    // Started only if some activity resolves SHOW_ALARMS; otherwise the tap does
                    // nothing, with no log and no toast.
                    Intent intent3 = new Intent("android.intent.action.SHOW_ALARMS");
                    if (intent3.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent3);
                    }
                }
                break;
            default:
                androidx.biometric.e_2 preferences3 = activity.sharedPreferenceManager;
                if (preferences3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferenceManager");
                    throw null;
                }
                // dateClick also defaults to true, and false makes the date tap do nothing.
                if (((SharedPreferences) preferences3.b).getBoolean("dateClick", true)) {
                    androidx.biometric.e_2 preferences4 = activity.sharedPreferenceManager;
                    if (preferences4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferenceManager");
                        throw null;
                    }
                    // Launch the chosen date app, else fall back to any calendar app
                    if (preferences4.z("date")) {
                        Pair dateApp = activity.dateApp;
                        if (dateApp == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dateApp");
                            throw null;
                        }
                        Object dateInfo = dateApp.getFirst();
                        if (dateInfo != null && dateApp.getSecond() != null) {
                            LauncherApps launcherApps3 = activity.launcherApps;
                            if (launcherApps3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("launcherApps");
                                throw null;
                            }
                            ComponentName componentName2 = ((LauncherActivityInfo) dateInfo).getComponentName();
                            LauncherApps launcherApps4 = activity.launcherApps;
                            if (launcherApps4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("launcherApps");
                                throw null;
                            }
                            // As with the clock, the Pair's second part indexes the profile list
                            // from getProfiles.
                            List<UserHandle> profiles2 = launcherApps4.getProfiles();
                            Pair dateApp2 = activity.dateApp;
                            if (dateApp2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("dateApp");
                                throw null;
                            }
                            Object profileIndex2 = dateApp2.getSecond();
                            profileIndex2.getClass();
                            launcherApps3.startMainActivity(componentName2, profiles2.get(((Number) profileIndex2).intValue()), null, null);
                            break;
                        }
                    }
                    try {
                        // makeMainSelectorActivity builds a MAIN intent whose selector requires
                        // the APP_CALENDAR category, so any calendar app can match; the outer
                        // constructor copies that intent.
                        activity.startActivity(new Intent(Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_CALENDAR")));
                        break;
                    } catch (ActivityNotFoundException unused2) {
                        YamlLogger logger3 = activity.logger;
                        if (logger3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("logger");
                            throw null;
                        }
                        YamlLogger.logWarning(logger3, "MainActivity", "No calendar app found when clicking date");
                        // Reached only when no calendar activity exists; the failure is logged as
                        // a warning and shown to the user as a short toast.
                        Toast.makeText(activity, activity.getString(R.string.no_calendar_app), 0).show();
                        break;
                    }
                }
                break;
        }
    }
}
