package app.db

import app.chat.ConversationDataMapper
import app.chat.MessageContentData
import app.chat.VirtualAssistantConversationData
import app.chat.VirtualAssistantMessageData
import sqlitemagic.insertAll

/*
 * sqlitemagic's generated INSERT builders of the virtual assistant's rows, under the short names
 * that the chat's start calls: n5_2 (conversation), o5_2 (message content), p5_2 (message).
 * X.a_2.c(row) (o5_2.b_2.c) makes one; b() inserts the row, call() inserts it and gives its id.
 */

class n5_2 {
    object a_2 {
        @JvmStatic
        fun c(row: VirtualAssistantConversationData) = RowInsert {
            insertAll("virtual_assistant_conversation_data", "conversation_id", listOf(row),
                ConversationDataMapper::bindInsert).execute()
        }
    }
}

class o5_2 {
    object b_2 {
        @JvmStatic
        fun c(row: MessageContentData) = RowInsert { VirtualAssistantContentInserter.Inserter.of(row).call() }
    }
}

class p5_2 {
    object a_2 {
        @JvmStatic
        fun c(row: VirtualAssistantMessageData): VirtualAssistantMessageInserter.InsertTask =
            VirtualAssistantMessageInserter.InsertTask.of(row)
    }
}

/** One generated insert: b() runs it. */
class RowInsert(private val insert: () -> Long) {
    fun b(): Long = insert()
}
