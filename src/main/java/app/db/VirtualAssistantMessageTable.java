/*
 * Declares the virtual_assistant_message_data table and maps its rows to
 * VirtualAssistantMessageData. Each row holds a conversation id, an optional agent alias and type,
 * a direction, and two dates stored as long values. createRowMapper uses name-based reading when a
 * non-empty index map is supplied and positional reading otherwise.
 */
package app.db;

import android.database.Cursor;

import app.chat.MessageDataMapper;
import app.chat.VirtualAssistantMessageData;
import oa.ColumnIndexMap;
import oa.CursorIndex;
import app.db.Query.CursorMapper;

import static app.db.ColumnAdapters.LONG_ADAPTER;
import static app.db.ColumnAdapters.LONG_TEXT_ADAPTER;
import static app.db.ColumnAdapters.STRING_ADAPTER;

public final class VirtualAssistantMessageTable extends Table<VirtualAssistantMessageData> {
  /**
   * Unaliased shared instance; aliased copies come from the public constructor.
   */
  public static final VirtualAssistantMessageTable instance = new VirtualAssistantMessageTable(null);

  final IdColumn<Long, Long, Number, VirtualAssistantMessageData, Object> localIdColumn = new IdColumn<Long, Long, Number, VirtualAssistantMessageData, Object>(this, "local_id", false, LONG_TEXT_ADAPTER, true, null);
  public final Column<String, String, CharSequence, VirtualAssistantMessageData, Object> conversationIdColumn = new Column<String, String, CharSequence, VirtualAssistantMessageData, Object>(this, "conversation_id", false, STRING_ADAPTER, false, null);
  /**
   * Nullable, so messages without an agent alias can be stored.
   */
  final Column<String, String, CharSequence, VirtualAssistantMessageData, Object> agentAliasColumn = new Column<String, String, CharSequence, VirtualAssistantMessageData, Object>(this, "agent_alias", false, STRING_ADAPTER, true, null);
  /**
   * Also nullable, while the direction column beside it is not.
   */
  final ChatMessageTypeColumn<VirtualAssistantMessageData, Object> typeColumn = new ChatMessageTypeColumn<VirtualAssistantMessageData, Object>(this, "type", STRING_ADAPTER, true, null);
  public final ChatMessageDirectionColumn<VirtualAssistantMessageData, Object> directionColumn = new ChatMessageDirectionColumn<VirtualAssistantMessageData, Object>(this, "direction", STRING_ADAPTER, false, null);
  /**
   * Both dates go through the long adapter rather than text.
   */
  public final DateColumn<VirtualAssistantMessageData, Object> createdColumn = new DateColumn<VirtualAssistantMessageData, Object>(this, "created", LONG_ADAPTER, false, null);
  public final DateColumn<VirtualAssistantMessageData, Object> admittedColumn = new DateColumn<VirtualAssistantMessageData, Object>(this, "admitted", LONG_ADAPTER, false, null);

  public VirtualAssistantMessageTable(String alias) {
    // Seven equals the number of column fields declared above.
    super("virtual_assistant_message_data", alias, 7);
  }

  @Override
  public CursorMapper<VirtualAssistantMessageData> createRowMapper(
      final ColumnIndexMap<String, Integer> indexMap,
      final ColumnIndexMap<String, String> aliases,
      boolean joinedAlias) {
    // Null and empty index maps are treated alike.
    if (indexMap != null && !indexMap.isEmpty()) {
      return new CursorMapper<VirtualAssistantMessageData>() {
        @Override
        public VirtualAssistantMessageData map(Cursor cursor) {
          // Reads by name through the index and alias maps, with an empty prefix.
          return MessageDataMapper.readEntityAliased(cursor, indexMap, aliases, "");
        }
      };
    } else {
      return new CursorMapper<VirtualAssistantMessageData>() {
        @Override
        public VirtualAssistantMessageData map(Cursor cursor) {
          // A new CursorIndex for each row, so positional reads start afresh every time.
          return MessageDataMapper.readEntity(cursor, new CursorIndex());
        }
      };
    }
  }
}
