package basics;

/** Stand-in for kotlin.Unit under its renamed name: the one unit value. */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
