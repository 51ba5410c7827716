/*
 * Stores DigitizedTokenStatus values as strings. Reads take the column's string through the base
 * Column and convert it with parseStatus; writes convert with statusToDbValue. alias builds a twin
 * column that carries the same table, name, converter and read-only flag under the new alias.
 */
package app.db;

import android.database.Cursor;

import app.cards.token.DigitizedTokenConvertersKt;
import l1.SqlStatement;

import com.belleto.mobile.business.cards.token.DigitizedTokenStatus;

import java.util.Objects;

public final class DigitizedTokenStatusColumn<T, N> extends Column<DigitizedTokenStatus, DigitizedTokenStatus, DigitizedTokenStatus, T, N> {
    public DigitizedTokenStatusColumn(Table<T> table, String name, ColumnTypes.ValueReader valueReader, boolean readOnly, String alias) {
        super(table, name, false, valueReader, readOnly, alias);
    }

    @Override
    public <V> V readValue(Cursor c) {
        return (V) DigitizedTokenConvertersKt.parseStatus(super.<String>readValue(c));
    }

    @Override
    public <V> V readValue(SqlStatement s) {
        return (V) DigitizedTokenConvertersKt.parseStatus(super.<String>readValue(s));
    }

    @Override
    public DigitizedTokenStatusColumn<T, N> alias(String alias) {
        return new DigitizedTokenStatusColumn(this.table, this.name, this.converter, this.isReadOnly, alias);
    }

    @Override
    public String toDatabaseValue(DigitizedTokenStatus value) {
        String dbValue = DigitizedTokenConvertersKt.statusToDbValue(value);
        // A status the converter maps to null is refused with a NullPointerException carrying this
        // message, so no null reaches the SQL arguments.
        Objects.requireNonNull(dbValue, "SQL argument cannot be null");
        return dbValue;
    }
}
