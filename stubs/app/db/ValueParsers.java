package app.db;

import android.database.Cursor;

import l1.SqlStatement;

/**
 * A further name the code gives sqlitemagic's column readers (the library is not served): its
 * ValueReader is the one reader type that all the others (ValueReaders.ValueReader,
 * ColumnAdapters.ColumnConverter, ColumnTypes.ColumnConverter, ColumnTypes.ValueReader) extend;
 * the readers here are ColumnTypes' own.
 */
public final class ValueParsers {
    public static final ColumnTypes.ValueReader<Integer> INTEGER_ADAPTER = ColumnTypes.INTEGER_ADAPTER;
    public static final ColumnTypes.ValueReader<Long> LONG_TEXT_ADAPTER = ColumnTypes.LONG_TEXT_ADAPTER;
    public static final ColumnTypes.ValueReader<String> STRING_ADAPTER = ColumnTypes.STRING_ADAPTER;

    private ValueParsers() {
    }

    /** Reads one value from column 0 of a cursor, or from a simple-query statement. */
    public interface ValueReader<T> {
        T readCursor(Cursor cursor);

        T readStatement(SqlStatement statement);
    }
}
