package basics;

/** Stand-in for kotlin.Pair under its renamed name: two values. */
public final class Couple {
    public final Object first;
    public final Object second;

    public Couple(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
