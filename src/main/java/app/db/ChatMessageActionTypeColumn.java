/*
 * Column for ChatMessageActionType values stored as strings, converting through ChatEnumMappingsKt
 * in both directions. Reads and binds take the superclass's value as a String and map it to the
 * enum, while query arguments map the enum back to its stored string.
 */
package app.db;

import android.database.Cursor;

import app.chat.ChatEnumMappingsKt;
import com.belleto.mobile.data.va.ChatMessageActionType;
import l1.SqlStatement;

import java.util.Objects;

public final class ChatMessageActionTypeColumn<T, N> extends Column<ChatMessageActionType, ChatMessageActionType, ChatMessageActionType, T, N> {
    public ChatMessageActionTypeColumn(Table<T> table, String name, ValueReaders.ValueReader dbValueReader, boolean isNullable, String alias) {
        super(table, name, false, dbValueReader, isNullable, alias);
    }

    @Override
    public <V> V bindValue(SqlStatement statement) {
        // The cast requires the superclass to yield a String; any other type throws
        // ClassCastException.
        String value = (String) super.bindValue(statement);
        return (V) ChatEnumMappingsKt.actionTypeFromDbValue(value);
    }

    @Override
    public <V> V readValue(Cursor cursor) {
        String value = (String) super.readValue(cursor);
        return (V) ChatEnumMappingsKt.actionTypeFromDbValue(value);
    }

    @Override
    public String toSqlArgument(ChatMessageActionType value) {
        String sqlValue = ChatEnumMappingsKt.actionTypeToDbValue(value);
        // A value with no stored string fails here with a NullPointerException instead of binding
        // null.
        Objects.requireNonNull(sqlValue, "SQL argument cannot be null");
        return sqlValue;
    }

    @Override
    public ChatMessageActionTypeColumn<T, N> withAlias(String alias) {
        // Keeps the table, name, converter and nullability, changing only the alias.
        return new ChatMessageActionTypeColumn<>(table, name, converter, nullable, alias);
    }
}
