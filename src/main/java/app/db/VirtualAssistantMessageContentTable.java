/*
 * Describes the virtual_assistant_message_content_data table of seven columns, and maps its rows
 * to MessageContentData through MessageContentDataMapper. local_id and conversation_id are kept in
 * fields. message_id, value, label and the paragraph and action type columns are built with this
 * table but not stored. Row mapping is positional when no selection map is given, and name-based
 * otherwise.
 */
package app.db;

import android.database.Cursor;

import app.chat.MessageContentData;
import app.chat.MessageContentDataMapper;
import oa.ColumnIndexMap;
import oa.CursorIndex;

public final class VirtualAssistantMessageContentTable extends Table<MessageContentData> {
  public static final VirtualAssistantMessageContentTable INSTANCE = new VirtualAssistantMessageContentTable(null);
  public final IdColumn<Long, Long, Number, MessageContentData, Object> localId;
  public final Column<String, String, CharSequence, MessageContentData, Object> conversationId;

  public VirtualAssistantMessageContentTable(String tableAlias) {
    // 7 matches the seven columns constructed below.
    super("virtual_assistant_message_content_data", tableAlias, 7);
    this.localId = new IdColumn<>(this, "local_id", false, ColumnTypes.LONG_TEXT_ADAPTER, true, null);
    // message_id is a plain BaseQuery marked nullable, using LONG_TEXT_ADAPTER, the same adapter
    // as local_id.
    new BaseQuery<>(this, "message_id", false, ColumnTypes.LONG_TEXT_ADAPTER, true, null);
    this.conversationId = new Column<>(this, "conversation_id", false, ColumnTypes.STRING_ADAPTER, false, null);
    new Column<>(this, "value", false, ColumnTypes.STRING_ADAPTER, true, null);
    new Column<>(this, "label", false, ColumnTypes.STRING_ADAPTER, false, null);
    // The paragraph type and action type columns use their own column classes over string storage,
    // and both are built as nullable.
    new ChatMessageParagraphTypeColumn<>(this, "paragraph_type", ColumnTypes.STRING_ADAPTER, true, null);
    new ChatMessageActionTypeColumn<>(this, "action_type", ColumnTypes.STRING_ADAPTER, true, null);
  }

  @Override
  public Query.CursorMapper<MessageContentData> createRowMapper(final ColumnIndexMap<String, Integer> selectionColumns, final ColumnIndexMap<String, String> extraColumnAliases, final boolean luaQuery) {
    if (selectionColumns == null || selectionColumns.isEmpty()) {
      return new Query.CursorMapper<MessageContentData>() {
        @Override
        public MessageContentData map(Cursor cursor) {
          return MessageContentDataMapper.readEntity(cursor, new CursorIndex());
        }
      };
    }
    return new Query.CursorMapper<MessageContentData>() {
      @Override
      public MessageContentData map(Cursor cursor) {
        // The captured selection and alias maps are reused for every row, with an empty string as
        // the last argument.
        return MessageContentDataMapper.readEntityAliased(cursor, selectionColumns, extraColumnAliases, "");
      }
    };
  }
}
