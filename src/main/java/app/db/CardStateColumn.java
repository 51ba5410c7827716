/*
 * Column that stores card state as an integer ordinal, converting to and from the card state type
 * on every write and read.
 */
package app.db;

import android.database.Cursor;

import l1.SqlStatement;

import app.card2.CardMapperKt;

import com.belleto.mobile.business.cards.CardState;

public final class CardStateColumn<T, N> extends BaseQuery<CardState, CardState, CardState, T, N> {
    public CardStateColumn(Table<T> table, String columnName, ValueReaders.ValueReader converter, boolean nullable, String alias) {
        super(table, columnName, false, converter, nullable, alias);
    }

    @Override
    public CardStateColumn<T, N> withAlias(String alias) {
        return new CardStateColumn<>(table, name, converter, nullable, alias);
    }

    @Override
    public String toSqlValue(CardState value) {
        // The ordinal is written as decimal text, so ordinal 2 becomes "2".
        return Integer.toString(CardMapperKt.cardStateToOrdinal(value));
    }

    @Override
    public <V> V readCursor(Cursor cursor) {
        // The converter must produce an Integer for this cast to succeed.
        return (V) CardMapperKt.cardStateFromOrdinal((Integer) super.readCursor(cursor));
    }

    @Override
    public <V> V readStatement(SqlStatement statement) {
        return (V) CardMapperKt.cardStateFromOrdinal((Integer) super.readStatement(statement));
    }
}
