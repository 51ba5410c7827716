/*
 * Holds one piece of message content for a conversation, optionally tied to a message. The filters
 * and mappers treat a row as a paragraph or an action depending on which of paragraphType and
 * actionType is set.
 */
package app.chat

import com.belleto.mobile.business.va.chat.ChatMessageParagraphType
import com.belleto.mobile.data.va.ChatMessageActionType

data class MessageContentData(
    val localId: Long? = null,
    val messageId: Long? = null,
    val conversationId: String,
    val value: String? = null,
    val label: String,
    val paragraphType: ChatMessageParagraphType? = null,
    val actionType: ChatMessageActionType? = null
)

typealias VirtualAssistantMessageContentData = MessageContentData
