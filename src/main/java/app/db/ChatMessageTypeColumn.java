/*
 * Keeps a ChatMessageType in a column as a text value. Reads take the base column's String and
 * convert it with messageTypeFromDbValue, and writes convert with messageTypeToDbValue. withAlias
 * copies the column under a new alias with the same table, name, converter and key flag.
 */
package app.db;

import android.database.Cursor;

import app.chat.ChatEnumMappingsKt;
import com.belleto.mobile.data.va.ChatMessageType;
import l1.SqlStatement;

import java.util.Objects;

public final class ChatMessageTypeColumn<T, N>
        extends Column<ChatMessageType, ChatMessageType, ChatMessageType,
        T, N> {
    public ChatMessageTypeColumn(final Table<T> table, final String columnName, final ColumnTypes.ColumnConverter columnConverter, final boolean isPrimaryKey, final String tableAliasName) {
        super(table, columnName, false, columnConverter, isPrimaryKey, tableAliasName);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V> V readFromCursor(final Cursor c) {
        // The base value must be a String, so the converter has to produce text. The unchecked
        // cast returns a ChatMessageType as V.
        return (V) ChatEnumMappingsKt.messageTypeFromDbValue((String) super.readFromCursor(c));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V> V readFromStatement(final SqlStatement stmt) {
        return (V) ChatEnumMappingsKt.messageTypeFromDbValue((String) super.readFromStatement(stmt));
    }

    @Override
    public ChatMessageTypeColumn<T, N> withAlias(final String alias) {
        return new ChatMessageTypeColumn<>(table, name, converter, primaryKey, alias);
    }

    @Override
    public String toSqlString(final ChatMessageType value) {
        final String dbValue = ChatEnumMappingsKt.messageTypeToDbValue(value);
        // A type with no database value fails here with a NullPointerException, so null never
        // reaches the SQL text.
        Objects.requireNonNull(dbValue, "SQL argument cannot be null");
        return dbValue;
    }
}
