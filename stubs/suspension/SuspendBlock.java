package suspension;

import continuation.Resumable;
import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Stand-in for Kotlin's suspend-lambda base under its renamed name. invoke(scope, completion) runs
 * a fresh copy; a block that suspended goes on in resumeWith and then resumes its completion.
 */
public abstract class SuspendBlock implements Resumable, functions.BinaryFunction {
    public final Resumable completion;

    protected SuspendBlock(Resumable completion) {
        this.completion = completion;
    }

    public abstract Resumable create(Object value, Resumable completion);

    public abstract Object invokeSuspend(Object result);

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SuspendBlock) create(scope, (Resumable) completion)).invokeSuspend(basics.UnitValue.INSTANCE);
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
        } catch (Throwable failure) {
            outcome = ResultKt.createFailure(failure);
        }
        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            completion.resumeWith(outcome);
        }
    }
}
