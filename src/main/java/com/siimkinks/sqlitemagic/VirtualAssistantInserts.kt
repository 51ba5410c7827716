package com.siimkinks.sqlitemagic

import app.chat.MessageContentData
import app.chat.VirtualAssistantMessageData
import app.db.VirtualAssistantContentInserter
import app.db.VirtualAssistantMessageInserter
import sqlitemagic.EntityOperation

/** The insert that sqlitemagic generates for a chat message: its generated task (call() gives the new id). */
fun VirtualAssistantMessageData.insert(): VirtualAssistantMessageInserter.InsertTask =
    VirtualAssistantMessageInserter.InsertTask.of(this)

/** The bulk insert that sqlitemagic generates for a message's contents: its generated batch inserter. */
fun List<MessageContentData>.insert(): EntityOperation = EntityOperation {
    if (VirtualAssistantContentInserter.BatchInserter.of(this).executeBatchInsert()) size.toLong() else 0L
}
