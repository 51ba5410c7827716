/*
 * Column for BigDecimal values kept in the database as text. Writes convert through
 * bigDecimalToString, and reads take the String that the configured reader returns and turn it
 * back through stringToBigDecimal. withAlias builds a copy that differs only in its alias.
 */
package app.db;

import android.database.Cursor;

import app.retry2.ConvertersKt;
import l1.SqlStatement;

import java.math.BigDecimal;
import java.util.Objects;

public final class DecimalColumn<T, N> extends Column<BigDecimal, BigDecimal, BigDecimal, T, N> {
    public DecimalColumn(Table<T> table, String name, ColumnTypes.ValueReader valueReader, boolean nullable, String alias) {
        super(table, name, false, valueReader, nullable, alias);
    }

    @Override
    public DecimalColumn<T, N> withAlias(String alias) {
        return new DecimalColumn<>(this.table, this.name, this.converter, this.nullable, alias);
    }

    @Override
    public String toSqlValue(BigDecimal bigDecimal) {
        String value = ConvertersKt.bigDecimalToString(bigDecimal);
        // A null conversion result throws NullPointerException with this message, so this column
        // never binds a null SQL argument.
        Objects.requireNonNull(value, "SQL argument cannot be null");
        return value;
    }

    @Override
    public <V> V readCursor(Cursor cursor) {
        // The cast requires the reader passed to the constructor to return String, such as
        // STRING_ADAPTER; any other type throws ClassCastException here.
        return (V) ConvertersKt.stringToBigDecimal((String) super.readCursor(cursor));
    }

    @Override
    public <V> V readStatement(SqlStatement sqlStatement) {
        return (V) ConvertersKt.stringToBigDecimal((String) super.readStatement(sqlStatement));
    }
}
