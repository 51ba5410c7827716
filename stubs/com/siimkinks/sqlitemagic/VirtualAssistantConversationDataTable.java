package com.siimkinks.sqlitemagic;

import app.chat.VirtualAssistantConversationData;
import app.db.Column;
import app.db.Query;
import app.db.Table;
import app.db.VirtualAssistantConversationTable;
import oa.ColumnIndexMap;

/**
 * Stand-in for sqlitemagic's generated table class of virtual_assistant_conversation_data (the
 * library is not served): the table {@link VirtualAssistantConversationTable} as
 * {@code VIRTUAL_ASSISTANT_CONVERSATION_DATA}, with the column its callers name.
 */
public final class VirtualAssistantConversationDataTable extends Table<VirtualAssistantConversationData> {
    public static final VirtualAssistantConversationDataTable VIRTUAL_ASSISTANT_CONVERSATION_DATA = new VirtualAssistantConversationDataTable();

    public final Column<String, String, CharSequence, VirtualAssistantConversationData, Object> CONVERSATION_ID =
            VirtualAssistantConversationTable.INSTANCE.conversationId;

    private VirtualAssistantConversationDataTable() {
        super(VirtualAssistantConversationTable.INSTANCE.tableName, null, VirtualAssistantConversationTable.INSTANCE.columnCount);
    }

    @Override
    public Query.CursorMapper<VirtualAssistantConversationData> createRowMapper(ColumnIndexMap<String, Integer> indexes,
            ColumnIndexMap<String, String> aliases, boolean deep) {
        return VirtualAssistantConversationTable.INSTANCE.createRowMapper(indexes, aliases, deep);
    }
}
