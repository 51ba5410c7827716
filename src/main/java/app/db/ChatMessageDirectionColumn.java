/*
 * Column for ChatMessageDirection values stored as strings, converting through ChatEnumMappingsKt
 * in both directions. Bound and read values arrive from the superclass as Strings and become
 * enums, and query arguments turn the enum back into its stored string.
 */
package app.db;

import android.database.Cursor;

import app.chat.ChatEnumMappingsKt;
import com.belleto.mobile.data.va.ChatMessageDirection;
import l1.SqlStatement;

import java.util.Objects;

public final class ChatMessageDirectionColumn<T, N> extends Column<ChatMessageDirection, ChatMessageDirection, ChatMessageDirection, T, N> {
    public ChatMessageDirectionColumn(Table<T> table, String name, ValueReaders.ValueReader dbValueReader, boolean isNullable, String alias) {
        super(table, name, false, dbValueReader, isNullable, alias);
    }

    @Override
    public <V> V bindValue(SqlStatement statement) {
        // The cast requires the superclass to yield a String; any other type throws
        // ClassCastException.
        String value = (String) super.bindValue(statement);
        return (V) ChatEnumMappingsKt.directionFromDbValue(value);
    }

    @Override
    public <V> V readValue(Cursor cursor) {
        String value = (String) super.readValue(cursor);
        return (V) ChatEnumMappingsKt.directionFromDbValue(value);
    }

    @Override
    public String toSqlArgument(ChatMessageDirection value) {
        String sqlValue = ChatEnumMappingsKt.directionToDbValue(value);
        // A direction with no stored string fails here with a NullPointerException instead of
        // binding null.
        Objects.requireNonNull(sqlValue, "SQL argument cannot be null");
        return sqlValue;
    }

    @Override
    public ChatMessageDirectionColumn<T, N> withAlias(String alias) {
        // Only the alias changes; the table, name, converter and nullability carry over.
        return new ChatMessageDirectionColumn<>(table, name, converter, nullable, alias);
    }
}
