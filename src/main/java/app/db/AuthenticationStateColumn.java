/*
 * Keeps a LoginMethod in a column as a text code. Reads take the base column's String and convert
 * it with toLoginMethod, and writes convert with toCode. withAlias copies the column under a new
 * alias with the same table, name, converter and key flag.
 */
package app.db;

import android.database.Cursor;

import app.login.LoginMethodMapperKt;
import com.belleto.mobile.business.authentication.login.LoginMethod;
import l1.SqlStatement;

import java.util.Objects;

public final class AuthenticationStateColumn<T, N>
        extends Column<LoginMethod, LoginMethod, LoginMethod, T, N> {
    public AuthenticationStateColumn(final Table<T> table, final String columnName, final ColumnTypes.ColumnConverter columnConverter, final boolean isPrimaryKey, final String tableAliasName) {
        super(table, columnName, false, columnConverter, isPrimaryKey, tableAliasName);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V> V readFromCursor(final Cursor c) {
        // The base value must be a String, so the column's converter has to produce text. The
        // unchecked cast returns a LoginMethod as V.
        return (V) LoginMethodMapperKt.toLoginMethod((String) super.readFromCursor(c));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V> V readFromStatement(final SqlStatement stmt) {
        return (V) LoginMethodMapperKt.toLoginMethod((String) super.readFromStatement(stmt));
    }

    @Override
    public AuthenticationStateColumn<T, N> withAlias(final String alias) {
        return new AuthenticationStateColumn<>(table, name, converter, primaryKey, alias);
    }

    @Override
    public String toSqlString(final LoginMethod value) {
        final String code = LoginMethodMapperKt.toCode(value);
        // A LoginMethod with no code fails here with a NullPointerException, rather than reaching
        // the SQL text as null.
        Objects.requireNonNull(code, "SQL argument cannot be null");
        return code;
    }
}
