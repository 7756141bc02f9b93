package androidx.core.os;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Stand-in for AndroidX's HandlerExecutor: runs commands on the handler's thread. */
public final class HandlerExecutor implements Executor {
    private final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // Failed posts are dropped; AndroidX throws.
        handler.post(command);
    }
}
