package app.db;

import android.database.Cursor;

import l1.SqlStatement;

/**
 * A further name the code gives sqlitemagic's column readers (ColumnTypes, the first commit's
 * name): ValueReaders.ValueReader is a ColumnTypes.ValueReader, and each reader here hands on to ColumnTypes' own.
 */
public final class ValueReaders {
    public static final ValueReader<Byte> BYTE_ADAPTER = of(ColumnTypes.BYTE_ADAPTER);
    public static final ValueReader<Double> DOUBLE_ADAPTER = of(ColumnTypes.DOUBLE_ADAPTER);
    public static final ValueReader<Float> FLOAT_ADAPTER = of(ColumnTypes.FLOAT_ADAPTER);
    public static final ValueReader<Integer> INTEGER_ADAPTER = of(ColumnTypes.INTEGER_ADAPTER);
    public static final ValueReader<Integer> INTEGER_TEXT_ADAPTER = of(ColumnTypes.INTEGER_TEXT_ADAPTER);
    public static final ValueReader<Long> LONG_ADAPTER = of(ColumnTypes.LONG_ADAPTER);
    public static final ValueReader<Long> LONG_TEXT_ADAPTER = of(ColumnTypes.LONG_TEXT_ADAPTER);
    public static final ValueReader<Short> SHORT_ADAPTER = of(ColumnTypes.SHORT_ADAPTER);
    public static final ValueReader<String> STRING_ADAPTER = of(ColumnTypes.STRING_ADAPTER);

    private ValueReaders() {
    }

    public interface ValueReader<T> extends ColumnTypes.ValueReader<T> {
    }

    static <T> ValueReader<T> of(final ColumnTypes.ValueReader<T> reader) {
        return new ValueReader<T>() {
            @Override
            public T readCursor(Cursor cursor) {
                return reader.readCursor(cursor);
            }

            @Override
            public T readStatement(SqlStatement statement) {
                return reader.readStatement(statement);
            }
        };
    }
}
