/*
 * Column that stores dates as millisecond counts, converting on each write to SQL text and on each
 * read from a cursor or compiled statement.
 */
package app.db;

import android.database.Cursor;

import l1.SqlStatement;

import app.retry2.ConvertersKt;

import java.util.Date;
import java.util.Objects;

public final class DateColumn<T, N> extends BaseQuery<Date, Date, Date, T, N> {
    public DateColumn(Table<T> table, String columnName, ValueReaders.ValueReader converter, boolean nullable, String alias) {
        super(table, columnName, false, converter, nullable, alias);
    }

    @Override
    public DateColumn<T, N> withAlias(String alias) {
        return new DateColumn<>(table, name, converter, nullable, alias);
    }

    @Override
    public String toSqlValue(Date value) {
        Long millis = ConvertersKt.dateToMillis(value);
        // Throws NullPointerException when the date converts to no millisecond value.
        Objects.requireNonNull(millis, "SQL argument cannot be null");
        return millis.toString();
    }

    @Override
    public <V> V readCursor(Cursor cursor) {
        // The raw value must be a Long, matching a long-based converter.
        return (V) ConvertersKt.millisToDate((Long) super.readCursor(cursor));
    }

    @Override
    public <V> V readStatement(SqlStatement statement) {
        return (V) ConvertersKt.millisToDate((Long) super.readStatement(statement));
    }
}
