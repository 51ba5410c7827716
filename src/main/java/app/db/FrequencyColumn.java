/*
 * Stores StandingOrderFrequency as text. Reads take the raw String from the parent Column and
 * parse it with parseFrequency. Writes convert the value with frequencyToDbValue.
 */
package app.db;

import android.database.Cursor;

import com.belleto.mobile.business.overview.saving.topup.StandingOrderFrequency;

import java.util.Objects;

import app.standingorder.StandingOrderEnumsKt;
import l1.SqlStatement;

/**
 * Column that stores StandingOrderFrequency as text, converted through StandingOrderEnumsKt on
 * every read and write (the frequency's counterpart of StandingOrderAmountField).
 */
public final class FrequencyColumn<T, N> extends Column<
        StandingOrderFrequency,
        StandingOrderFrequency, StandingOrderFrequency,
        T, N> {

    public FrequencyColumn(Table<T> table, String name, ColumnTypes.ValueReader reader, boolean nullable, String aliasName) {
        super(table, name, false, reader, nullable, aliasName);
    }

    @Override
    public <V> V fromCursor(Cursor cursor) {
        // The unchecked cast hands whatever parseFrequency returns to the caller as V.
        return (V) StandingOrderEnumsKt.parseFrequency(super.<String>fromCursor(cursor));
    }

    @Override
    public <V> V fromStatement(SqlStatement st) {
        return (V) StandingOrderEnumsKt.parseFrequency(super.<String>fromStatement(st));
    }

    @Override
    public FrequencyColumn<T, N> withName(String aliasName) {
        // Keeps the table, name, reader and nullability and changes only the alias, so an aliased
        // copy still converts frequencies.
        return new FrequencyColumn<T, N>(table, name, reader, nullable, aliasName);
    }

    @Override
    public String toDatabaseValue(StandingOrderFrequency value) {
        // A frequency that converts to null throws NullPointerException here instead of being
        // bound as a null argument.
        return Objects.requireNonNull(StandingOrderEnumsKt.frequencyToDbValue(value), "SQL argument cannot be null");
    }
}
