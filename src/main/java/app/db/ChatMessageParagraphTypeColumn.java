/*
 * A column type that stores ChatMessageParagraphType values as strings. Reads from a cursor or a
 * compiled statement take the base column's raw string and map it with paragraphTypeFromDbValue.
 * toSqlArgument maps the enum back with paragraphTypeToDbValue for use as a query argument.
 */
package app.db;

import android.database.Cursor;

import com.belleto.mobile.business.va.chat.ChatMessageParagraphType;

import app.chat.ChatEnumMappingsKt;
import l1.SqlStatement;

import java.util.Objects;

public final class ChatMessageParagraphTypeColumn<T, N> extends Column<ChatMessageParagraphType, ChatMessageParagraphType, ChatMessageParagraphType, T, N> {
   public ChatMessageParagraphTypeColumn(Table<T> table, String name, ValueReaders.ValueReader valueReader, boolean nullable, String alias) {
      super(table, name, false, valueReader, nullable, alias);
   }

   @Override
   public <V> V readValue(Cursor cursor) {
      return (V) ChatEnumMappingsKt.paragraphTypeFromDbValue((String) super.readValue(cursor));
   }

   @Override
   public <V> V readFromStatement(SqlStatement statement) {
      return (V) ChatEnumMappingsKt.paragraphTypeFromDbValue((String) super.readFromStatement(statement));
   }

   @Override
   public ChatMessageParagraphTypeColumn<T, N> copyWithName(String alias) {
      // Copies keep table, name, converter and nullability and change only the alias.
      return new ChatMessageParagraphTypeColumn<>(this.table, this.name, this.converter, this.nullable, alias);
   }

   @Override
   public String toSqlArgument(ChatMessageParagraphType type) {
      String value = ChatEnumMappingsKt.paragraphTypeToDbValue(type);
      // A type with no database string fails here with NullPointerException instead of passing
      // null into SQL.
      Objects.requireNonNull(value, "SQL argument cannot be null");
      return value;
   }
}
