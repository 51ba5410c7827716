/*
 * Maps the action-type enum to and from a text column. Values read from a cursor or statement come
 * back from the base as a String and go through parseActionType, and values written go through
 * actionTypeToDbValue.
 */
package app.db;

import android.database.Cursor;

import com.belleto.mobile.business.pega.PegaActionType;

import app.pega.offers.PegaEnumsKt;

import java.util.Objects;

public final class PegaActionTypeColumn<T, N> extends Column<PegaActionType, PegaActionType, PegaActionType, T, N>{

    public PegaActionTypeColumn(Table<T> table, String name, ValueReaders.ValueReader valueReader, boolean distinct, String alias) {
        super(table, name, false, valueReader, distinct, alias);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V> V readFromCursor(Cursor cursor) {
        return (V) PegaEnumsKt.parseActionType(super.<String>readFromCursor(cursor));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V> V readFromStatement(l1.SqlStatement statement) {
        return (V) PegaEnumsKt.parseActionType(super.<String>readFromStatement(statement));
    }

    @Override
    public PegaActionTypeColumn<T, N> withAlias(String alias) {
        // Returns a copy carrying the new alias; the table, name, reader and distinct flag are
        // shared with this one.
        return new PegaActionTypeColumn<>(table, name, valueReader, distinct, alias);
    }

    @Override
    public String toDbValue(PegaActionType value) {
        String enumValue = PegaEnumsKt.actionTypeToDbValue(value);
        // Rejects a null mapping with NullPointerException before any SQL runs.
        Objects.requireNonNull(enumValue, "SQL argument cannot be null");
        return enumValue;
    }
}
