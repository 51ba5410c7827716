/*
 * Stores a Boolean column as an integer. Reads take the integer that the base column yields from a
 * statement or cursor and convert it to Boolean. Writes convert the Boolean to an integer and pass
 * it on as its decimal string. withName builds a copy that differs only in alias.
 */
package app.db;

import android.database.Cursor;

import java.util.Objects;

import app.convert.BooleanIntegerConverter;
import l1.SqlStatement;

public final class BooleanField<T, N> extends BaseQuery<Boolean, Boolean, Boolean, T, N> {

    public BooleanField(Table<T> table, String name, ColumnTypes.ValueReader reader, boolean nullable, String aliasName) {
        super(table, name, false, reader, nullable, aliasName);
    }

    @Override
    public BooleanField<T, N> withName(String aliasName) {
        return new BooleanField<T, N>(table, name, reader, nullable, aliasName);
    }

    @Override
    public Boolean fromStatement(SqlStatement st) {
        return BooleanIntegerConverter.integerToBoolean(super.fromStatement(st));
    }

    @Override
    public String toDatabaseValue(Boolean value) {
        Integer arguments = BooleanIntegerConverter.booleanToInteger(value);
        // A null conversion result fails here with a NullPointerException carrying this message.
        return Objects.requireNonNull(arguments, "SQL argument cannot be null").toString();
    }

    @Override
    public <V> V fromCursor(Cursor cursor) {
        return (V) BooleanIntegerConverter.integerToBoolean(super.<Integer>fromCursor(cursor));
    }
}
