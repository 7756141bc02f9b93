package concurrency;

import continuation.Resumable;
import functions.BinaryFunction;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** Stand-in for kotlinx's launch and cancel under renamed names; hands on to kotlinx. */
public final class Coroutines {
    private Coroutines() {
    }

    /**
     * Runs block(scope of the new coroutine, completion) in a kotlinx coroutine of scope; flags names
     * the defaulted arguments.
     */
    public static Task launch(Scope scope, CoroutineContext context, BinaryFunction block, int flags) {
        return new Task(BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> block.invoke((Scope) coroutineScope::getCoroutineContext, new Resumable() {
                    @Override
                    public CoroutineContext getContext() {
                        return continuation.getContext();
                    }

                    @Override
                    public void resumeWith(Object result) {
                        continuation.resumeWith(result);
                    }
                })));
    }

    public static void cancel(Task task) {
        task.job.cancel(null);
    }
}
