package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.util.WeakHashMap

/** Stand-in for AndroidX's lifecycleScope: main dispatcher, cancelled on destroy. */
val LifecycleOwner.lifecycleScope: CoroutineScope
    get() = synchronized(scopes) {
        scopes.getOrPut(this) {
            // Uses Dispatchers.Main, not Main.immediate as AndroidX does.
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) scope.cancel()
            })
            scope
        }
    }

private val scopes = WeakHashMap<LifecycleOwner, CoroutineScope>()
