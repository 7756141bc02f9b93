package androidx.biometric;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

/** Stand-in for AndroidX's BiometricFragment: shows the framework's BiometricPrompt. */
public class BiometricFragment extends Fragment {
    public BiometricViewModel a0_3;
    public final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        a0_3 = (BiometricViewModel) new e_2((ViewModelStoreOwner) getActivity()).get(BiometricViewModel.class);
    }

    /** Sets the arguments. */
    public void P(Bundle arguments) {
        setArguments(arguments);
    }

    /** Whether this fragment offers the device credential itself, as a negative button. */
    public boolean U() {
        return android.os.Build.VERSION.SDK_INT <= 28 && AuthenticatorUtils.allowsDeviceCredential(a0_3.f.authenticators);
    }

    /** Asks for the device credential instead. */
    public void W() {
        Intent intent = requireContext().getSystemService(KeyguardManager.class)
                .createConfirmDeviceCredentialIntent(a0_3.f.title, a0_3.f.subtitle);
        if (intent != null) {
            startActivityForResult(intent, 1);
        } else {
            onActivityResult(1, Activity.RESULT_CANCELED, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            a0_3.e.onAuthenticationSucceeded(null);
        } else {
            a0_3.e.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
        }
    }

    /** Shows the prompt. */
    public void showPromptForAuthentication() {
        BiometricPrompt.Builder builder = new BiometricPrompt.Builder(requireContext())
                .setTitle(a0_3.f.title).setSubtitle(a0_3.f.subtitle).setAllowedAuthenticators(a0_3.f.authenticators);
        if (a0_3.l_3 != null) {
            // Each call builds a fresh CancellationSignal that nothing keeps, so this stub cannot
            // cancel a shown prompt, unlike AndroidX, whose fragment keeps its signal so it can
            // cancel authentication later.
            builder.setNegativeButton(a0_3.l_3, a0_3.d, (dialog, which) -> W());
        }
        if (a0_3.g != null) {
            builder.build().authenticate(a0_3.g, new CancellationSignal(), a0_3.d, a0_3.e);
        } else {
            builder.build().authenticate(new CancellationSignal(), a0_3.d, a0_3.e);
        }
    }

    public String n(int resId) {
        return getString(resId);
    }

    /** The context. */
    public Context j() {
        return getContext();
    }

    public static class ShowPromptForAuthenticationRunnable implements Runnable {
        private final BiometricFragment fragment;

        public ShowPromptForAuthenticationRunnable(BiometricFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.showPromptForAuthentication();
        }
    }
}
