/*
 * Converts between nullable Boolean and Integer, mapping true to 1, false to 0 and null to null in
 * both directions.
 */
package app.convert;

public final class BooleanIntegerConverter {
    public static Boolean integerToBoolean(Integer integerValue) {
        // Only 1 becomes true. 0, 2 and -1 all become false, so 2 round-trips to 0.
        return (integerValue != null) ? integerValue == 1 : null;
    }

    public static Integer booleanToInteger(Boolean booleanValue) {
        return (booleanValue != null) ? (booleanValue ? 1 : 0) : null;
    }

    /** integerToBoolean and booleanToInteger under the names the generated row mappers call. */
    public static Boolean toBoolean(Integer integerValue) {
        return integerToBoolean(integerValue);
    }

    public static Integer toInteger(Boolean booleanValue) {
        return booleanToInteger(booleanValue);
    }
}
