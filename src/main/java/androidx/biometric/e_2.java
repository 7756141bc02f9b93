/*
 * Keeps three untyped slots, a, b and c, whose meaning depends on which constructor filled them,
 * and casts them back in each method. The Context constructor fills only b, and the preference
 * readers v, f, z and isSearchFocusEnabled depend on it. get works only on an object built from a
 * store owner, and g only on one built from an injector.
 */
package androidx.biometric;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.biometrics.BiometricManager;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * One class for four roles: the preferences (b), the biometric helper (a the activity, b the
 * success action, c the logger), a view-model provider (a the store owner) and a biometric
 * manager (a its injector).
 */
public class e_2 {
    public Object a;
    public Object b;
    public Object c;

    public e_2(Context context) {
        // packageName + "_preferences" is the name Android uses for default preferences, so these
        // readers see the values the PreferenceFragment settings screen writes.
        this.b = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * b stays null here, so the success action must be assigned to b before a BiometricCallback on
     * this helper reports success.
     */
    public e_2(Object activity, Object logger) {
        this.a = activity;
        this.c = logger;
    }

    public e_2(ViewModelStoreOwner owner) {
        this.a = owner;
    }

    public e_2(s_2 injector) {
        this.a = injector;
    }

    /** The text colour. */
    public final int v() {
        // If the stored string is one parseColor can't read, it throws IllegalArgumentException.
        return Color.parseColor(((SharedPreferences) this.b).getString("textColor", "#FFFFFF"));
    }

    /** Whether app rows offer "switch to apps". */
    public final boolean f() {
        return ((SharedPreferences) this.b).getBoolean("switchToApps", false);
    }

    /** Whether an app is chosen for key. */
    public final boolean z(String key) {
        // True for any stored string, even an empty one.
        return ((SharedPreferences) this.b).getString(key, null) != null;
    }

    public final boolean isSearchFocusEnabled() {
        return ((SharedPreferences) this.b).getBoolean("searchFocus", false);
    }

    /** The owner's model of type, made on first use. */
    public final Object get(Class<?> type) {
        // Keyed by the class name, so a second call with the same type returns the first instance.
        // A type without an accessible no-argument constructor makes the reflective error surface
        // as IllegalStateException.
        return ((ViewModelStoreOwner) this.a).getViewModelStore().computeIfAbsent(type.getName(), name -> {
            try {
                return type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** 0 when the authenticators can authenticate, else the reason. */
    public final int g(int authenticators) {
        return ((s_2) this.a).context.getSystemService(BiometricManager.class).canAuthenticate(authenticators);
    }
}
