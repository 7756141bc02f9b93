/*
 * o always throws IllegalArgumentException.
 */
package androidx.activity;

/** Stand-in for a library precondition helper under a short name. */
public final class d_2 {
    private d_2() {
    }

    public static void o(String message) {
        throw new IllegalArgumentException(message);
    }
}
