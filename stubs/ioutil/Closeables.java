package ioutil;

import java.io.Closeable;

/** Stand-in for Kotlin's Closeable.use helpers under a renamed name; hands on to kotlin.io.CloseableKt. */
public final class Closeables {
    private Closeables() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
