package runtime;

/** Stand-in for Kotlin's Intrinsics under a renamed name; hands on to kotlin-stdlib. */
public final class Checks {
    private Checks() {
    }

    public static void throwUninitialized(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
