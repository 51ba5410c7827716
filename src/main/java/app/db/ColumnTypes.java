/*
 * Reads a single column of SQLite results into Java values and helps write numbers into SQL text.
 * Each ValueReader takes column 0 from an Android Cursor, and most can also take a compiled
 * SqlStatement's result through readLong or readString, boxing it as one Java type. The public
 * reader fields are assigned once in the static initializer. adapterFor picks one of them from the
 * runtime class of a sample number. The helpers render a number as an SQL literal and convert
 * between primitive and boxed byte arrays.
 */
package app.db;

import android.database.Cursor;

import l1.SqlStatement;
import app.util.ByteArrays;

import java.util.Random;

public final class ColumnTypes {
    /**
     * Each public reader is final and assigned exactly once in the static block below, so it is
     * ready before any static method of this class runs.
     */
    public static final ValueReader<Byte> BYTE_ADAPTER;
    public static final ValueReader<Double> DOUBLE_ADAPTER;
    public static final ValueReader<Float> FLOAT_ADAPTER;
    public static final ValueReader<Integer> INTEGER_ADAPTER;
    /**
     * The *_TEXT_ readers differ from their plain twins only on the statement side: they read the
     * result as text and parse it, so a null result gives null instead of a number.
     */
    public static final ValueReader<Integer> INTEGER_TEXT_ADAPTER;
    public static final ValueReader<Long> LONG_ADAPTER;
    public static final ValueReader<Long> LONG_TEXT_ADAPTER;
    public static final ValueReader<Short> SHORT_ADAPTER;
    public static final ValueReader<String> STRING_ADAPTER;

    /**
     * readCursor reads column 0 of the cursor's current row, so the cursor must already be
     * positioned on a row; readStatement reads the statement's result instead.
     */
    public interface ValueReader<T> extends ColumnConverter<T> {
        T readCursor(Cursor cursor);

        T readStatement(SqlStatement sqlStatement);
    }

    public interface ColumnConverter<T> extends ColumnAdapters.ColumnConverter<T> {
    }

    /**
     * Wraps a negative number in parentheses and leaves others alone, e.g. -5 gives "(-5)" and 3
     * gives "3". That keeps the literal a single operand when it follows an SQL minus, where "--"
     * would start a comment. The sign test uses doubleValue, so -0.0 is not below zero and stays
     * "-0.0".
     */
    public static <V extends Number> String toSqlLiteral(V number) {
        String text = number.toString();
        if (number.doubleValue() < 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("(");
            sb.append(text);
            sb.append(")");
            text = sb.toString();
        }
        return text;
    }

    /**
     * Null stays null, and an empty array maps to the shared ByteArrays.EMPTY_PRIMITIVE instead of
     * a new one. A null element throws NullPointerException when it is unboxed.
     */
    public static byte[] unbox(Byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        if (bytes.length == 0) {
            return ByteArrays.EMPTY_PRIMITIVE;
        }
        byte[] result = new byte[bytes.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = bytes[i].byteValue();
        }
        return result;
    }

    /**
     * Mirror of unbox: null stays null, an empty array maps to the shared ByteArrays.EMPTY_BOXED,
     * and other arrays get one Byte.valueOf per element.
     */
    public static Byte[] box(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        if (bytes.length == 0) {
            return ByteArrays.EMPTY_BOXED;
        }
        Byte[] result = new Byte[bytes.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = Byte.valueOf(bytes[i]);
        }
        return result;
    }

    /**
     * Tests the boxed types in order Long, Integer, Short, Double, Float, Byte. Any other Number,
     * such as BigInteger, and a null argument both fail every instanceof test and fall back to
     * LONG_ADAPTER. The raw return type leaves the caller to cast.
     */
    public static <V extends Number> ValueReader adapterFor(V number) {
        if (number instanceof Long) {
            return LONG_ADAPTER;
        }
        if (number instanceof Integer) {
            return INTEGER_ADAPTER;
        }
        if (number instanceof Short) {
            return SHORT_ADAPTER;
        }
        if (number instanceof Double) {
            return DOUBLE_ADAPTER;
        }
        if (number instanceof Float) {
            return FLOAT_ADAPTER;
        }
        return number instanceof Byte ? BYTE_ADAPTER : LONG_ADAPTER;
    }

    static {
        new Random();
        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        // Plain text reader; a NULL column comes back as whatever Cursor.getString or readString
        // return for it.
        STRING_ADAPTER = new ValueReader<String>() {
            public String readCursor(Cursor cursor) {
                return cursor.getString(0);
            }

            public String readStatement(SqlStatement sqlStatement) {
                return sqlStatement.readString();
            }
        };
        LONG_ADAPTER = new ValueReader<Long>() {
            public Long readCursor(Cursor cursor) {
                return Long.valueOf(cursor.getLong(0));
            }

            public Long readStatement(SqlStatement sqlStatement) {
                return Long.valueOf(sqlStatement.readLong());
            }
        };
        // On the statement side the text is parsed with Long.valueOf: null text gives null, and
        // text that is not a whole number throws NumberFormatException.
        LONG_TEXT_ADAPTER = new ValueReader<Long>() {
            public Long readCursor(Cursor cursor) {
                return Long.valueOf(cursor.getLong(0));
            }

            public Long readStatement(SqlStatement sqlStatement) {
                String value = sqlStatement.readString();
                if (value != null) {
                    return Long.valueOf(value);
                }
                return null;
            }
        };
        INTEGER_ADAPTER = new ValueReader<Integer>() {
            public Integer readCursor(Cursor cursor) {
                return Integer.valueOf(cursor.getInt(0));
            }

            public Integer readStatement(SqlStatement sqlStatement) {
                // The cast keeps only the low 32 bits of the long, e.g. 4294967297 becomes 1.
                return Integer.valueOf((int) sqlStatement.readLong());
            }
        };
        INTEGER_TEXT_ADAPTER = new ValueReader<Integer>() {
            public Integer readCursor(Cursor cursor) {
                return Integer.valueOf(cursor.getInt(0));
            }

            public Integer readStatement(SqlStatement sqlStatement) {
                String value = sqlStatement.readString();
                if (value != null) {
                    return Integer.valueOf(value);
                }
                return null;
            }
        };
        SHORT_ADAPTER = new ValueReader<Short>() {
            public Short readCursor(Cursor cursor) {
                return Short.valueOf(cursor.getShort(0));
            }

            public Short readStatement(SqlStatement sqlStatement) {
                // Two narrowing casts keep the low 16 bits, e.g. 65537 becomes 1 and 40000 becomes
                // -25536.
                return Short.valueOf((short) ((int) sqlStatement.readLong()));
            }
        };
        new ValueReader<Short>() {
            public Short readCursor(Cursor cursor) {
                return Short.valueOf(cursor.getShort(0));
            }

            public Short readStatement(SqlStatement sqlStatement) {
                String value = sqlStatement.readString();
                if (value != null) {
                    return Short.valueOf(value);
                }
                return null;
            }
        };
        // The cursor side reads a native double, while the statement side reads text and parses
        // it, so null text gives null and non-numeric text throws NumberFormatException.
        DOUBLE_ADAPTER = new ValueReader<Double>() {
            public Double readCursor(Cursor cursor) {
                return Double.valueOf(cursor.getDouble(0));
            }

            public Double readStatement(SqlStatement sqlStatement) {
                String value = sqlStatement.readString();
                if (value != null) {
                    return Double.valueOf(Double.parseDouble(value));
                }
                return null;
            }
        };
        // Same split as DOUBLE_ADAPTER, parsed with Float.parseFloat.
        FLOAT_ADAPTER = new ValueReader<Float>() {
            public Float readCursor(Cursor cursor) {
                return Float.valueOf(cursor.getFloat(0));
            }

            public Float readStatement(SqlStatement sqlStatement) {
                String value = sqlStatement.readString();
                if (value != null) {
                    return Float.valueOf(Float.parseFloat(value));
                }
                return null;
            }
        };
        BYTE_ADAPTER = new ValueReader<Byte>() {
            public Byte readCursor(Cursor cursor) {
                // Both sides read a long and keep the low 8 bits, e.g. 300 becomes 44 and 200
                // becomes -56.
                return Byte.valueOf((byte) ((int) cursor.getLong(0)));
            }

            public Byte readStatement(SqlStatement sqlStatement) {
                return Byte.valueOf((byte) ((int) sqlStatement.readLong()));
            }
        };
        new ValueReader<Byte>() {
            public Byte readCursor(Cursor cursor) {
                return Byte.valueOf((byte) ((int) cursor.getLong(0)));
            }

            public Byte readStatement(SqlStatement sqlStatement) {
                String value = sqlStatement.readString();
                if (value != null) {
                    return Byte.valueOf(value);
                }
                return null;
            }
        };
        new ValueReader<byte[]>() {
            public byte[] readCursor(Cursor cursor) {
                return cursor.getBlob(0);
            }

            public byte[] readStatement(SqlStatement sqlStatement) {
                throw new UnsupportedOperationException("Querying byte array as column is not supported");
            }
        };
        new ValueReader<Byte[]>() {
            public Byte[] readCursor(Cursor cursor) {
                return ColumnTypes.box(cursor.getBlob(0));
            }

            public Byte[] readStatement(SqlStatement sqlStatement) {
                throw new UnsupportedOperationException("Querying byte array as column is not supported");
            }
        };
    }
}
