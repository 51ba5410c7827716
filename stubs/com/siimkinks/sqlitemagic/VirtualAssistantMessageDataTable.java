package com.siimkinks.sqlitemagic;

import app.chat.VirtualAssistantMessageData;
import app.db.ChatMessageDirectionColumn;
import app.db.Column;
import app.db.DateColumn;
import app.db.Query;
import app.db.Table;
import app.db.VirtualAssistantMessageTable;
import oa.ColumnIndexMap;

/**
 * Stand-in for sqlitemagic's generated table class of virtual_assistant_message_data (the library
 * is not served): the table {@link VirtualAssistantMessageTable} under the names that the generated
 * query syntax gives it, the table as {@code VIRTUAL_ASSISTANT_MESSAGE_DATA} and its named columns
 * in capitals. Rows are read as the table reads them.
 */
public final class VirtualAssistantMessageDataTable extends Table<VirtualAssistantMessageData> {
    public static final VirtualAssistantMessageDataTable VIRTUAL_ASSISTANT_MESSAGE_DATA = new VirtualAssistantMessageDataTable();

    public final Column<String, String, CharSequence, VirtualAssistantMessageData, Object> CONVERSATION_ID = VirtualAssistantMessageTable.instance.conversationIdColumn;
    public final ChatMessageDirectionColumn<VirtualAssistantMessageData, Object> DIRECTION = VirtualAssistantMessageTable.instance.directionColumn;
    public final DateColumn<VirtualAssistantMessageData, Object> CREATED = VirtualAssistantMessageTable.instance.createdColumn;
    public final DateColumn<VirtualAssistantMessageData, Object> ADMITTED = VirtualAssistantMessageTable.instance.admittedColumn;

    private VirtualAssistantMessageDataTable() {
        super(VirtualAssistantMessageTable.instance.tableName, null, VirtualAssistantMessageTable.instance.columnCount);
    }

    @Override
    public Query.CursorMapper<VirtualAssistantMessageData> createRowMapper(ColumnIndexMap<String, Integer> indexes,
            ColumnIndexMap<String, String> aliases, boolean deep) {
        return VirtualAssistantMessageTable.instance.createRowMapper(indexes, aliases, deep);
    }
}
