/*
 * Maps a DigitizationProgression column value to and from its ordinal. Writes store the ordinal as
 * a decimal string, and reads take an Integer from the base class reader and convert it back
 * through CardMapperKt.
 */
package app.db;

import android.database.Cursor;

import com.belleto.mobile.business.cards.DigitizationProgression;
import app.card2.CardMapperKt;
import l1.SqlStatement;

public final class DigitizationProgressionColumn<T, N> extends BaseQuery<DigitizationProgression, DigitizationProgression, DigitizationProgression, T, N> {

    public DigitizationProgressionColumn(final Table<T> table, final String name, final ValueReaders.ValueReader converter, final boolean nullable, final String alias) {
        super(table, name, false, converter, nullable, alias);
    }

    /**
     * Keeps the table, name, converter and nullability, and puts newColumnName in the alias slot
     * of the constructor.
     */
    @Override
    public DigitizationProgressionColumn<T, N> withColumnName(final String newColumnName) {
        return new DigitizationProgressionColumn<T, N>(table, name, converter, nullable, newColumnName);
    }

    /**
     * Example: a value whose ordinal is 2 is written as the string "2".
     */
    @Override
    public String toColumnValue(final DigitizationProgression value) {
        final int ordinal = CardMapperKt.digitizationProgressionToOrdinal(value);
        return Integer.toString(ordinal);
    }

    /**
     * readCursor and readStatement share one conversion: the base reader yields an Integer
     * ordinal, and digitizationProgressionFromOrdinal turns it into the value returned as the
     * caller's type V.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <V> V readCursor(final Cursor cursor) {
        final Integer ordinal = super.<Integer>readCursor(cursor);
        return (V) CardMapperKt.digitizationProgressionFromOrdinal(ordinal);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V> V readStatement(final SqlStatement statement) {
        final Integer ordinal = super.<Integer>readStatement(statement);
        return (V) CardMapperKt.digitizationProgressionFromOrdinal(ordinal);
    }
}
