/*
 * Describes the virtual_assistant_conversation_data table, with a local_id key and a
 * conversation_id column, and maps its rows to VirtualAssistantConversationData. Only
 * conversation_id is kept in a field. createRowMapper reads by position, with a new CursorIndex
 * per row, when the query gave no selection map. Otherwise it reads by the selected column names
 * and extra aliases.
 */
package app.db;

import android.database.Cursor;

import app.chat.ConversationDataMapper;
import app.chat.VirtualAssistantConversationData;
import oa.ColumnIndexMap;
import oa.CursorIndex;

public final class VirtualAssistantConversationTable extends Table<VirtualAssistantConversationData> {
  public static final VirtualAssistantConversationTable INSTANCE = new VirtualAssistantConversationTable(null);
  public final RemoteCursorColumn<String, String, CharSequence, VirtualAssistantConversationData, Object> conversationId;

  public VirtualAssistantConversationTable(String tableAlias) {
    // 2 matches the two columns constructed below.
    super("virtual_assistant_conversation_data", tableAlias, 2);
    new IdColumn<>(this, "local_id", false, ColumnTypes.LONG_TEXT_ADAPTER, true, null);
    this.conversationId = new RemoteCursorColumn<>(this, "conversation_id", false, ColumnTypes.STRING_ADAPTER, false, null);
  }

  @Override
  public Query.CursorMapper<VirtualAssistantConversationData> createRowMapper(final ColumnIndexMap<String, Integer> selectionColumns, final ColumnIndexMap<String, String> extraColumnAliases, final boolean luaQuery) {
    if (selectionColumns == null || selectionColumns.isEmpty()) {
      return new Query.CursorMapper<VirtualAssistantConversationData>() {
        @Override
        public VirtualAssistantConversationData map(Cursor cursor) {
          return ConversationDataMapper.readEntity(cursor, new CursorIndex());
        }
      };
    }
    return new Query.CursorMapper<VirtualAssistantConversationData>() {
      @Override
      public VirtualAssistantConversationData map(Cursor cursor) {
        // selectionColumns and extraColumnAliases are captured once from createRowMapper and
        // reused for every row this mapper reads.
        return ConversationDataMapper.readEntityAliased(cursor, selectionColumns, extraColumnAliases, "");
      }
    };
  }
}
