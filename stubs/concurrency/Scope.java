package concurrency;

/** Stand-in for a coroutine scope under its renamed name: a kotlinx CoroutineScope. */
public interface Scope extends kotlinx.coroutines.CoroutineScope {
}
