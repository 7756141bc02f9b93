/*
 * Coroutine body with three variants, chosen by an int, all acting on one MainActivity. Variant 0
 * puts the activity's layout manager, edge effect factory and adapter onto appRecycler. Variant 1
 * opens SettingsActivity directly, or, when the lockSettings preference is true, builds and shows
 * a biometric prompt after storing a success action on the activity's biometricUtils. Variant 2
 * calls refreshApps. create copies the variant into a fresh instance and invoke runs that copy's
 * invokeSuspend once; none of the three bodies has a suspension point.
 */
package launcher.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.biometric.AuthenticatorUtils;
import androidx.biometric.CryptoObjectUtils;
import androidx.core.content.ContextCompat;
import androidx.core.os.HandlerExecutor;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.pellalix.BiometricCallback;
import app.pellalix.YamlLogger;

import eu.ottop.yamlauncher.MainActivity;
import eu.ottop.yamlauncher.R;
import eu.ottop.yamlauncher.settings.SettingsActivity;

import java.util.concurrent.Executor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class MainSetupContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in create, invoke and invokeSuspend; any value other than 0 or 1 behaves
     * as 2.
     */
    public final int variant;
    public final MainActivity activity;

    public MainSetupContinuation(MainActivity activity, Continuation completion, int variant) {
        // Arity 2 matches Function2, whose two arguments are the coroutine scope and the
        // completion continuation.
        super(2, completion);
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each call builds a new instance with the same activity and variant; the value argument
        // is ignored.
        switch (this.variant) {
            case 0:
                return new MainSetupContinuation(this.activity, completion, 0);
            case 1:
                return new MainSetupContinuation(this.activity, completion, 1);
            default:
                return new MainSetupContinuation(this.activity, completion, 2);
        }
    }

    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        int variant = this.variant;
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation completion = (Continuation) completionArg;
        switch (variant) {
            case 0:
                // All three branches do the same thing: a fresh copy from create runs with Unit as
                // input, its return value is discarded and Unit is returned.
                MainSetupContinuation mainSetupContinuation = (MainSetupContinuation) create(scope, completion);
                Unit unit = Unit.INSTANCE;
                mainSetupContinuation.invokeSuspend(unit);
                return unit;
            case 1:
                MainSetupContinuation mainSetupContinuation2 = (MainSetupContinuation) create(scope, completion);
                Unit unit2 = Unit.INSTANCE;
                mainSetupContinuation2.invokeSuspend(unit2);
                return unit2;
            default:
                MainSetupContinuation mainSetupContinuation3 = (MainSetupContinuation) create(scope, completion);
                Unit unit3 = Unit.INSTANCE;
                mainSetupContinuation3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                // Rethrows if the incoming result holds a failure; with Unit as input it passes
                // straight through.
                ResultKt.throwOnFailure(obj);
                // appRecycler is read again and null-checked before each of the three calls; an
                // unassigned field throws UninitializedPropertyAccessException naming it.
                RecyclerView recyclerView = this.activity.appRecycler;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appRecycler");
                    throw null;
                }
                recyclerView.setLayoutManager(this.activity.appLayoutManager);
                RecyclerView recyclerView2 = this.activity.appRecycler;
                if (recyclerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appRecycler");
                    throw null;
                }
                recyclerView2.setEdgeEffectFactory(this.activity.edgeEffectFactory);
                RecyclerView recyclerView3 = this.activity.appRecycler;
                if (recyclerView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appRecycler");
                    throw null;
                }
                // The adapter is set last, after the layout manager and edge effect factory, so
                // the first layout of the items already uses appLayoutManager.
                recyclerView3.setAdapter(this.activity.appAdapter);
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                // The lockSettings flag is read from the SharedPreferences held in this object's b
                // field and defaults to false, so settings open without a prompt unless the flag
                // was stored as true.
                androidx.biometric.e_2 preferenceManager = this.activity.sharedPreferenceManager;
                if (preferenceManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferenceManager");
                    throw null;
                }
                // Locked settings ask for biometric authentication first
                if (((SharedPreferences) preferenceManager.b).getBoolean("lockSettings", false)) {
                    final MainActivity mainActivity = this.activity;
                    androidx.biometric.e_2 biometricUtils = mainActivity.biometricUtils;
                    if (biometricUtils == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("biometricUtils");
                        throw null;
                    }
                    // IndexedAction 17 is stored on biometricUtils before BiometricCallback is
                    // constructed from that same object.
                    final actions.IndexedAction onSuccess = new actions.IndexedAction(17, mainActivity);
                    biometricUtils.b = onSuccess;
                    final BiometricCallback callback = new BiometricCallback(biometricUtils);
                    MainActivity host = (MainActivity) biometricUtils.a;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // API 28 and above use the context's main executor, and older releases wrap a
                    // Handler on the main looper, so the callback is dispatched to the main thread
                    // either way.
                    Executor executor = sdkInt >= 28 ? ContextCompat.getMainExecutor(host) : new HandlerExecutor(new Handler(host.getMainLooper()));
                    // getClass() only forces a NullPointerException here if the executor is null.
                    executor.getClass();
                    final androidx.fragment.app.FragmentManager fragmentManager = host.getSupportFragmentManager();
                    // The view model is fetched with the host activity as its ViewModelStoreOwner,
                    // and the executor and callback are stored on it before any prompt starts.
                    androidx.biometric.BiometricViewModel viewModel = (androidx.biometric.BiometricViewModel) new androidx.biometric.e_2((ViewModelStoreOwner) host).get(androidx.biometric.BiometricViewModel.class);
                    viewModel.d = executor;
                    viewModel.e = callback;
                    // The error message below names 32783 as BIOMETRIC_STRONG | DEVICE_CREDENTIAL,
                    // which is 32768 | 15. Below API 30, which can't join strong biometrics with
                    // the device credential, the set is 33023 (32768 | 255), BIOMETRIC_WEAK |
                    // DEVICE_CREDENTIAL, so the prompt needs no negative button text.
                    int authenticators = 32783;
                    if (sdkInt < 30) {
                        authenticators = 33023;
                    }
                    // Holds the availability status for the chosen set; it is checked only after
                    // the title and combination checks, and only 0 lets the prompt start.
                    final int canAuthenticate = new androidx.biometric.e_2(new androidx.biometric.s_2(host, 0)).g(authenticators);
                    String string = host.getString(R.string.text_biometric_login);
                    String string2 = host.getString(R.string.text_biometric_login_sub);
                    // An empty title ends the method with null instead of Unit, after the message
                    // is passed to androidx.activity.d_2.o.
                    if (TextUtils.isEmpty(string)) {
                        androidx.activity.d_2.o("Title must be set and non-empty.");
                        return null;
                    }
                    // An unsupported set throws IllegalArgumentException, whose message names the
                    // masks 15, 255, 32768 and 32783 and prints any other value as a number.
                    if (!AuthenticatorUtils.isSupportedCombination(authenticators)) {
                        throw new IllegalArgumentException(new StringBuilder("Authenticator combination is unsupported on API ")
                                .append(sdkInt).append(": ")
                                .append(authenticators != 15
                                ? authenticators != 255
                                ? authenticators != 32768
                                ? authenticators != 32783 ? String.valueOf(authenticators) : "BIOMETRIC_STRONG | DEVICE_CREDENTIAL"
                                : "DEVICE_CREDENTIAL" : "BIOMETRIC_WEAK" : "BIOMETRIC_STRONG").toString());
                    }
                    boolean allowsDeviceCredential = AuthenticatorUtils.allowsDeviceCredential(authenticators);
                    // The negative text is the literal null in both checks, so the first returns
                    // only when the set lacks the device credential and the second never returns.
                    if (TextUtils.isEmpty(null) && !allowsDeviceCredential) {
                        androidx.activity.d_2.o("Negative text must be set and non-empty.");
                        return null;
                    }
                    if (!TextUtils.isEmpty(null) && allowsDeviceCredential) {
                        androidx.activity.d_2.o("Negative text must not be set if device credential authentication is allowed.");
                        return null;
                    }
                    final androidx.biometric.BiometricPrompt.PromptInfo promptInfo = new androidx.biometric.BiometricPrompt.PromptInfo(string, string2, authenticators);
                    YamlLogger logger = (YamlLogger) biometricUtils.c;
                    // A nonzero status is only logged as a warning, with the status appended as a
                    // number; no prompt appears and settings stay closed.
                    if (canAuthenticate != 0) {
                        YamlLogger.logWarning(logger, "BiometricUtils", "Biometric authentication not available: ".concat(String.valueOf(canAuthenticate)));
                        return Unit.INSTANCE;
                    }
                    logger.logDebug("BiometricUtils", "Starting biometric authentication");
                    // A missing fragment manager, or one whose state is already saved, stops here
                    // with a log entry, because a fragment transaction cannot be committed after
                    // onSaveInstanceState.
                    if (fragmentManager == null) {
                        Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
                        return Unit.INSTANCE;
                    }
                    if (fragmentManager.isStateSaved()) {
                        Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().");
                        return Unit.INSTANCE;
                    }
                    // An existing BiometricFragment under this tag is reused; otherwise a new one
                    // with host_activity true is added and the transaction executes immediately,
                    // so the fragment is attached before the prompt info is set on it.
                    androidx.biometric.BiometricFragment fragment = (androidx.biometric.BiometricFragment) fragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment");
                    if (fragment == null) {
                        fragment = new androidx.biometric.BiometricFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("host_activity", true);
                        fragment.P(bundle);
                        androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
                        transaction.doAddOp(0, fragment, "androidx.biometric.BiometricFragment", 1);
                        transaction.commitInternal(true);
                        fragmentManager.execPendingActions(true);
                        fragmentManager.forcePostponedTransactions();
                    }
                    androidx.biometric.BiometricViewModel fragmentViewModel = fragment.a0_3;
                    fragmentViewModel.f = promptInfo;
                    // The fake crypto object needs API below 30 and a set equal to 15; the set
                    // here is only ever 32783 or 33023, so this path always stores null.
                    if (sdkInt < 30 && authenticators == 15) {
                        fragmentViewModel.g = CryptoObjectUtils.createFakeCryptoObject();
                    } else {
                        fragmentViewModel.g = null;
                    }
                    if (fragment.U()) {
                        fragment.a0_3.l_3 = fragment.n(R.string.confirm_device_credential_password);
                    } else {
                        fragment.a0_3.l_3 = null;
                    }
                    // The context may be null, and each hardware default below then evaluates to
                    // false without touching the package manager.
                    final Context context = fragment.j();
                    // On API 29 without fingerprint, face or iris hardware, fall back to the device credential
                    if (sdkInt == 29 && !fragment.getArguments().getBoolean("has_fingerprint", context != null && context.getPackageManager() != null && androidx.biometric.PackageUtils.hasSystemFeatureFingerprint(context.getPackageManager())) && !fragment.getArguments().getBoolean("has_face", sdkInt >= 29 && context != null && context.getPackageManager() != null && androidx.biometric.PackageUtils.Api29Impl.hasSystemFeatureFace(context.getPackageManager())) && !fragment.getArguments().getBoolean("has_iris", sdkInt >= 29 && context != null && context.getPackageManager() != null && androidx.biometric.PackageUtils.Api29Impl.hasSystemFeatureIris(context.getPackageManager()))) {
                        fragment.a0_3.o = true;
                        fragment.W();
                        return Unit.INSTANCE;
                    }
                    // The prompt is shown when U() is false or the check with 255 returns 0; when
                    // the view model's q flag is set, it is posted to the fragment's handler 600
                    // ms later instead of shown at once.
                    if (!fragment.U() || new androidx.biometric.e_2(new androidx.biometric.s_2(context, 0)).g(255) == 0) {
                        if (fragment.a0_3.q) {
                            fragment.mHandler.postDelayed(new androidx.biometric.BiometricFragment.ShowPromptForAuthenticationRunnable(fragment), 600L);
                        } else {
                            fragment.showPromptForAuthentication();
                        }
                        return Unit.INSTANCE;
                    }
                    // Reached when neither condition above holds; it sets the same o flag and
                    // calls W() just as the API 29 branch does.
                    fragment.a0_3.o = true;
                    fragment.W();
                } else {
                    MainActivity mainActivity2 = this.activity;
                    // Without the lock, an explicit intent starts SettingsActivity directly, with
                    // no authentication step.
                    mainActivity2.startActivity(new Intent(mainActivity2, (Class<?>) SettingsActivity.class));
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                // Variant 2 only refreshes, passing an empty string and 2 to refreshApps.
                this.activity.refreshApps("", 2);
                return Unit.INSTANCE;
        }
    }
}
