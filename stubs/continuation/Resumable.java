package continuation;

/** Stand-in for Kotlin's continuation under its renamed name. */
public interface Resumable extends kotlin.coroutines.Continuation<Object> {
}
