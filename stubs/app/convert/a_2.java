package app.convert;

/**
 * The project's boolean-to-integer column converter (BooleanIntegerConverter) under the short name
 * that the transaction metadata mappers call: b stores a flag as 1 or 0, a reads it back.
 */
public final class a_2 {
    private a_2() {
    }

    public static long b(boolean value) {
        return BooleanIntegerConverter.booleanToInteger(value);
    }

    public static boolean a(int value) {
        return BooleanIntegerConverter.integerToBoolean(value);
    }
}
