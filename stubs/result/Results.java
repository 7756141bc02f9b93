package result;

/** Stand-in for Kotlin's Result checks under a renamed name; hands on to kotlin.ResultKt. */
public final class Results {
    private Results() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
