package com.siimkinks.sqlitemagic;

import app.chat.MessageContentData;
import app.db.Column;
import app.db.IdColumn;
import app.db.Query;
import app.db.Table;
import app.db.VirtualAssistantMessageContentTable;
import oa.ColumnIndexMap;

/**
 * Stand-in for sqlitemagic's generated table class of virtual_assistant_message_content_data (the
 * library is not served): the table {@link VirtualAssistantMessageContentTable} under the names
 * that the generated query syntax gives it, the table as
 * {@code VIRTUAL_ASSISTANT_MESSAGE_CONTENT_DATA} and its named columns in capitals. Rows are read
 * as the table reads them.
 */
public final class VirtualAssistantMessageContentDataTable extends Table<MessageContentData> {
    public static final VirtualAssistantMessageContentDataTable VIRTUAL_ASSISTANT_MESSAGE_CONTENT_DATA = new VirtualAssistantMessageContentDataTable();

    public final IdColumn<Long, Long, Number, MessageContentData, Object> LOCAL_ID = VirtualAssistantMessageContentTable.INSTANCE.localId;
    public final Column<String, String, CharSequence, MessageContentData, Object> CONVERSATION_ID = VirtualAssistantMessageContentTable.INSTANCE.conversationId;

    private VirtualAssistantMessageContentDataTable() {
        super(VirtualAssistantMessageContentTable.INSTANCE.tableName, null, VirtualAssistantMessageContentTable.INSTANCE.columnCount);
    }

    @Override
    public Query.CursorMapper<MessageContentData> createRowMapper(ColumnIndexMap<String, Integer> indexes,
            ColumnIndexMap<String, String> aliases, boolean deep) {
        return VirtualAssistantMessageContentTable.INSTANCE.createRowMapper(indexes, aliases, deep);
    }
}
