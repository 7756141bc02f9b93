/*
 * Runs a block each time the owner is started, cancels it on stop, and returns once the owner is
 * destroyed or the caller is cancelled. An observer on the main thread launches the block into the
 * enclosing scope on ON_START, cancels it on ON_STOP and resumes on ON_DESTROY.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

internal suspend fun LifecycleOwner.repeatOnStart(block: suspend CoroutineScope.() -> Unit) {
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
    coroutineScope {
        val scope = this
        // Observers must be added on the main thread, and the state is checked again after the
        // switch.
        withContext(Dispatchers.Main.immediate) {
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) return@withContext
            var launchedJob: Job? = null
            var observer: LifecycleEventObserver? = null
            try {
                suspendCancellableCoroutine<Unit> { cont ->
                    val startEvent = Lifecycle.Event.ON_START
                    val stopEvent = Lifecycle.Event.ON_STOP
                    val mutex = Mutex()
                    val eventObserver = LifecycleEventObserver { _, event ->
                        when (event) {
                            startEvent -> launchedJob = scope.launch {
                                // Only one run of the block at a time
                                mutex.withLock {
                                    // The lock is held until the block's children finish, so a
                                    // restart after ON_STOP waits for the cancelled run to end.
                                    coroutineScope { block() }
                                }
                            }
                            stopEvent -> {
                                launchedJob?.cancel()
                                launchedJob = null
                            }
                            Lifecycle.Event.ON_DESTROY -> cont.resume(Unit)
                            else -> {}
                        }
                    }
                    observer = eventObserver
                    lifecycle.addObserver(eventObserver)
                }
            } finally {
                // Cancelling the job lets the outer coroutineScope return, and removing the
                // observer stops further launches.
                launchedJob?.cancel()
                observer?.let { lifecycle.removeObserver(it) }
            }
        }
    }
}
