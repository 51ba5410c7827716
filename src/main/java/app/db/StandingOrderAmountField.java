/*
 * Stores a StandingOrderAmountType column as text. Reads parse the string that the base column
 * yields from a cursor or statement into the enum. Writes turn the enum into its database string.
 * withName builds a copy with the same table, name, reader and nullability but a new alias.
 */
package app.db;

import android.database.Cursor;

import com.belleto.mobile.data.overview.saving.topup.StandingOrderAmountType;

import java.util.Objects;

import app.standingorder.StandingOrderEnumsKt;
import l1.SqlStatement;

public final class StandingOrderAmountField<T, N> extends Column<
        StandingOrderAmountType,
        StandingOrderAmountType, StandingOrderAmountType,
        T, N> {

    public StandingOrderAmountField(Table<T> table, String name, ColumnTypes.ValueReader reader, boolean nullable, String aliasName) {
        super(table, name, false, reader, nullable, aliasName);
    }

    @Override
    public <V> V fromCursor(Cursor cursor) {
        return (V) StandingOrderEnumsKt.parseAmountType(super.<String>fromCursor(cursor));
    }

    @Override
    public <V> V fromStatement(SqlStatement st) {
        return (V) StandingOrderEnumsKt.parseAmountType(super.<String>fromStatement(st));
    }

    @Override
    public StandingOrderAmountField<T, N> withName(String aliasName) {
        return new StandingOrderAmountField<T, N>(table, name, reader, nullable, aliasName);
    }

    @Override
    public String toDatabaseValue(StandingOrderAmountType value) {
        // If amountTypeToDbValue gives null for a value, this throws a NullPointerException with
        // this message rather than returning null to the caller that binds it.
        return Objects.requireNonNull(StandingOrderEnumsKt.amountTypeToDbValue(value), "SQL argument cannot be null");
    }
}
