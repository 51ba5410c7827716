/*
 * A column whose stored form is text and whose Java value is the action-outcome enum. Reads fetch
 * a String through the base reader and convert it with parseActionOutcome, and writes convert with
 * actionOutcomeToDbValue.
 */
package app.db;

import android.database.Cursor;

import com.belleto.mobile.data.pega.PegaActionOutcome;

import app.pega.offers.PegaEnumsKt;

import java.util.Objects;

public final class PegaActionOutcomeColumn<T, N> extends Column<PegaActionOutcome, PegaActionOutcome, PegaActionOutcome, T, N> {

    public PegaActionOutcomeColumn(Table<T> table, String name, ValueReaders.ValueReader valueReader, boolean distinct, String alias) {
        super(table, name, false, valueReader, distinct, alias);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V> V readFromCursor(Cursor cursor) {
        return (V) PegaEnumsKt.parseActionOutcome(super.<String>readFromCursor(cursor));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V> V readFromStatement(l1.SqlStatement statement) {
        return (V) PegaEnumsKt.parseActionOutcome(super.<String>readFromStatement(statement));
    }

    @Override
    public PegaActionOutcomeColumn<T, N> withAlias(String alias) {
        // Builds a new column with the same table, name, reader and distinct flag and the given
        // alias, leaving this instance unchanged.
        return new PegaActionOutcomeColumn<>(table, name, valueReader, distinct, alias);
    }

    @Override
    public String toDbValue(PegaActionOutcome value) {
        String enumValue = PegaEnumsKt.actionOutcomeToDbValue(value);
        // A null conversion result throws NullPointerException here instead of reaching SQL as an
        // argument.
        Objects.requireNonNull(enumValue, "SQL argument cannot be null");
        return enumValue;
    }
}
