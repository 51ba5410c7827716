/*
 * Column for card limit validity stored as text: reads go through the superclass reader and are
 * then parsed, and writes are serialized back to a string.
 */
package app.db;

import android.database.Cursor;

import l1.SqlStatement;

import app.card2.CardMapperKt;

import com.belleto.mobile.business.cards.CardLimitValidity;

import java.util.Objects;

public final class CardLimitValidityColumn<T, N> extends Column<CardLimitValidity, CardLimitValidity, CardLimitValidity, T, N> {
    public CardLimitValidityColumn(Table<T> table, String columnName, ValueReaders.ValueReader converter, boolean nullable, String alias) {
        super(table, columnName, false, converter, nullable, alias);
    }

    @Override
    public <V> V readCursor(Cursor cursor) {
        // The superclass result is cast to String before parsing, so the column's converter must
        // produce strings.
        return (V) CardMapperKt.parseLimitValidity((String) super.readCursor(cursor));
    }

    @Override
    public <V> V readStatement(SqlStatement statement) {
        return (V) CardMapperKt.parseLimitValidity((String) super.readStatement(statement));
    }

    @Override
    public CardLimitValidityColumn<T, N> withAlias(String alias) {
        return new CardLimitValidityColumn<>(table, name, converter, nullable, alias);
    }

    @Override
    public String toSqlValue(CardLimitValidity value) {
        String sqlValue = CardMapperKt.serializeLimitValidity(value);
        // A null serialization fails here with NullPointerException instead of being bound as a
        // null argument.
        Objects.requireNonNull(sqlValue, "SQL argument cannot be null");
        return sqlValue;
    }
}
