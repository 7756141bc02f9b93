package functions;

/** Stand-in for kotlin.jvm.functions.Function0 under its renamed name. */
public interface Producer {
    Object produce();
}
