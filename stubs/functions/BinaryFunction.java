package functions;

/** Stand-in for kotlin.jvm.functions.Function2 under its renamed name. */
public interface BinaryFunction {
    Object invoke(Object first, Object second);
}
