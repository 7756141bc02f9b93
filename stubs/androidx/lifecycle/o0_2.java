package androidx.lifecycle;

import java.util.WeakHashMap;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

/** Stand-in for AndroidX's lifecycleScope under a short name: main dispatcher, cancelled on destroy. */
public final class o0_2 {
    private static final WeakHashMap<LifecycleOwner, CoroutineScope> SCOPES = new WeakHashMap<>();

    private o0_2() {
    }

    public static synchronized CoroutineScope e(LifecycleOwner owner) {
        CoroutineScope scope = SCOPES.get(owner);
        if (scope == null) {
            CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain());
            scope = () -> context;
            SCOPES.put(owner, scope);
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    JobKt.cancel(context, null);
                }
            });
        }
        return scope;
    }
}
