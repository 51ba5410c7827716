/*
 * Stores an AccountType in a column as its integer id. Writes convert through typeToId, and reads
 * take the base column's Integer and convert it back with idToType. withAlias rebuilds the same
 * column under a new alias, keeping the table, name, converter and primary-key flag.
 */
package app.db;

import android.database.Cursor;

import app.account3.AccountTypeKt;
import com.belleto.mobile.data.account.AccountType;
import l1.SqlStatement;

import java.util.Objects;

public final class AccountTypeColumn<T, N>
        extends BaseQuery<AccountType, AccountType, AccountType, T, N> {
    public AccountTypeColumn(final Table<T> table, final String columnName, final ColumnTypes.ColumnConverter columnConverter, final boolean isPrimaryKey, final String tableAliasName) {
        super(table, columnName, false, columnConverter, isPrimaryKey, tableAliasName);
    }

    @Override
    public AccountTypeColumn<T, N> withAlias(final String alias) {
        return new AccountTypeColumn<>(table, name, converter, primaryKey, alias);
    }

    @Override
    public String toSqlString(final AccountType value) {
        final Integer id = AccountTypeKt.typeToId(value);
        // A value with no id mapping fails here with a NullPointerException carrying this message,
        // so it never reaches the SQL text as null.
        Objects.requireNonNull(id, "SQL argument cannot be null");
        return id.toString();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V> V readFromCursor(final Cursor c) {
        // The base read is cast to Integer, so the column's converter has to yield an Integer. The
        // unchecked cast to V hands callers an AccountType directly.
        return (V) AccountTypeKt.idToType((Integer) super.readFromCursor(c));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V> V readFromStatement(final SqlStatement stmt) {
        return (V) AccountTypeKt.idToType((Integer) super.readFromStatement(stmt));
    }
}
