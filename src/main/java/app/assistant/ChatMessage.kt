/*
 * One chat entry: a user message, an assistant message with actions, or a queue-status info
 * message.
 */
package app.assistant

import com.belleto.mobile.business.va.chat.QueueStatus
import org.threeten.bp.LocalDateTime as e_2

sealed class ChatMessage {

    data class UserMessage(override val id: String, val paragraphs: List<Paragraph>, val customerName: String, val date: e_2) : ChatMessage()
    data class AssistantMessage(
        override val id: String,
        val paragraphs: List<Paragraph>,
        val actions: List<MessageAction>,
        val agentAlias: String,
        val date: e_2
    ) : ChatMessage()
    data class InfoMessage(override val id: String, val type: QueueStatus, val agentAlias: String) : ChatMessage()

    /**
     * Each subtype sets it through its constructor, so any entry's id can be read without a type
     * check.
     */
    abstract val id: String

}
