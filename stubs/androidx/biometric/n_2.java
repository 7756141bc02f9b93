package androidx.biometric;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Stand-in for AndroidX's handler executor under a short name. */
public final class n_2 implements Executor {
    private final Handler handler;

    public n_2(Handler handler, int variant) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
