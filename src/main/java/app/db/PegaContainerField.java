/*
 * Stores a PegaContainerType column as text. Reads parse the string that the base column yields
 * from a cursor or statement into the enum. Writes turn the enum into its database string.
 * withName returns a copy that differs only in alias.
 */
package app.db;

import android.database.Cursor;

import com.belleto.mobile.business.pega.PegaContainerType;

import java.util.Objects;

import app.pega.offers.PegaEnumsKt;
import l1.SqlStatement;

public final class PegaContainerField<T, N> extends Column<
        PegaContainerType,
        PegaContainerType, PegaContainerType,
        T, N> {

    public PegaContainerField(Table<T> table, String name, ColumnTypes.ValueReader reader, boolean nullable, String aliasName) {
        super(table, name, false, reader, nullable, aliasName);
    }

    @Override
    public <V> V fromCursor(Cursor cursor) {
        return (V) PegaEnumsKt.parseContainerType(super.<String>fromCursor(cursor));
    }

    @Override
    public <V> V fromStatement(SqlStatement st) {
        return (V) PegaEnumsKt.parseContainerType(super.<String>fromStatement(st));
    }

    @Override
    public PegaContainerField<T, N> withName(String aliasName) {
        return new PegaContainerField<T, N>(table, name, reader, nullable, aliasName);
    }

    @Override
    public String toDatabaseValue(PegaContainerType value) {
        // A value with no database string fails here with a NullPointerException carrying this
        // message instead of being bound.
        return Objects.requireNonNull(PegaEnumsKt.containerTypeToDbValue(value), "SQL argument cannot be null");
    }
}
