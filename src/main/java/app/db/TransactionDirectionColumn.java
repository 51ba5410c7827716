/*
 * Column for Transaction.Direction values stored as strings, converting through
 * TransactionConvertersKt. Values bound or read come from the superclass as Strings and pass
 * through toDirection, while query arguments use directionToName to produce the stored string.
 */
package app.db;

import android.database.Cursor;

import com.belleto.mobile.business.overview.Transaction;
import l1.SqlStatement;
import transaction.overview.TransactionConvertersKt;

import java.util.Objects;

public final class TransactionDirectionColumn<T, N> extends Column<Transaction.Direction, Transaction.Direction, Transaction.Direction, T, N> {
    public TransactionDirectionColumn(Table<T> table, String name, ValueReaders.ValueReader dbValueReader, boolean isNullable, String alias) {
        super(table, name, false, dbValueReader, isNullable, alias);
    }

    @Override
    public <V> V bindValue(SqlStatement statement) {
        // The cast requires the superclass to yield a String; any other type throws
        // ClassCastException.
        String value = (String) super.bindValue(statement);
        return (V) TransactionConvertersKt.toDirection(value);
    }

    @Override
    public <V> V readValue(Cursor cursor) {
        String value = (String) super.readValue(cursor);
        return (V) TransactionConvertersKt.toDirection(value);
    }

    @Override
    public String toSqlArgument(Transaction.Direction value) {
        String sqlValue = TransactionConvertersKt.directionToName(value);
        // A direction that directionToName maps to null fails here with a NullPointerException
        // instead of binding null.
        Objects.requireNonNull(sqlValue, "SQL argument cannot be null");
        return sqlValue;
    }

    @Override
    public TransactionDirectionColumn<T, N> withAlias(String alias) {
        // Copies the table, name, converter and nullability, changing only the alias.
        return new TransactionDirectionColumn<>(table, name, converter, nullable, alias);
    }
}
