/*
 * Holds a chat message row as stored locally and converts it into a ChatMessage. User-to-assistant
 * rows become user messages built from paragraph content. Assistant-to-user rows become either
 * queue status info messages or assistant messages with paragraphs and actions, depending on their
 * type. Missing content yields null, while a missing id, type or alias throws.
 */
package app.chat

import app.assistant.ChatMessage
import com.belleto.mobile.business.va.chat.QueueStatus
import com.belleto.mobile.data.va.ChatMessageDirection
import com.belleto.mobile.data.va.ChatMessageType
import functional.util.toLocalDateTime as toLocalDateTime2
import java.util.Date

data class VirtualAssistantMessageData(
  val localId: Long? = null,
  val conversationId: String,
  val agentAlias: String?,
  val type: ChatMessageType?,
  val direction: ChatMessageDirection,
  val created: Date,
  val admitted: Date
) {
  fun toBusinessMessage(customerName: String, contentData: List<MessageContentData>?): ChatMessage? {
    // Throws IllegalStateException for rows without a local id, so only a row that has been
    // persisted and given an id can be converted.
    val id = localId ?: error("A data object that hasn't been persisted to local DB yet can't be converted to a business object")

    val stringId = id.toString()
    val createdDate = created.toLocalDateTime2()

    return when (direction) {
      // A user row with null content yields null rather than an empty message, and content entries
      // that are not paragraphs are dropped.
      ChatMessageDirection.USER_TO_VA -> if (contentData != null) {
        ChatMessage.UserMessage(
          id = stringId,
          paragraphs = contentData.asSequence()
            .filter(HasParagraphTypeFilter)
            .map(ToChatMessageParagraphMapper)
            .toList(),
          customerName = customerName,
          date = createdDate
        )
      } else null

      ChatMessageDirection.VA_TO_USER -> {
        // Assistant rows need both a type and an alias; either one missing throws before any
        // message is built.
        val messageType = type ?: error("VA_TO_USER message must have a type")
        val alias = agentAlias ?: error("VA_TO_USER message must have an agent alias")
        when (messageType) {
          ChatMessageType.QUEUED_FIRST,
          ChatMessageType.MEMBER_CONNECTED,
          ChatMessageType.CHAT_CLOSED,
          ChatMessageType.MEMBER_LOST -> ChatMessage.InfoMessage(
            id = stringId,
            type = when (messageType) {
              ChatMessageType.QUEUED_FIRST -> QueueStatus.QUEUED_FIRST
              ChatMessageType.MEMBER_CONNECTED -> QueueStatus.MEMBER_CONNECTED
              // Closed and lost chats share one status, so a CHAT_CLOSED row maps to MEMBER_LOST.
              ChatMessageType.CHAT_CLOSED, ChatMessageType.MEMBER_LOST -> QueueStatus.MEMBER_LOST
              // The outer branch only admits the four info types, so these cases are never
              // reached; they are listed so the inner when is exhaustive.
              ChatMessageType.VA_ANSWER,
              ChatMessageType.CHAT_LINE,
              ChatMessageType.UNKNOWN -> throw IllegalStateException("Cannot convert $messageType to ChatMessageInfoType")
            },
            agentAlias = alias
          )

          ChatMessageType.VA_ANSWER, ChatMessageType.CHAT_LINE -> {
            // Returns null from the whole method, not just this branch, when the row has no
            // content.
            if (contentData == null) return null
            // Actions use mapNotNull, so entries the mapper cannot convert are dropped, while
            // every paragraph entry is kept.
            ChatMessage.AssistantMessage(
              id = stringId,
              paragraphs = contentData.asSequence()
                .filter(HasParagraphTypeFilter)
                .map(ToChatMessageParagraphMapper)
                .toList(),
              actions = contentData.asSequence()
                .filter(HasActionTypeFilter)
                .mapNotNull(ToChatMessageActionMapper)
                .toList(),
              agentAlias = alias,
              date = createdDate
            )
          }

          // An UNKNOWN assistant row throws rather than returning null.
          ChatMessageType.UNKNOWN -> throw IllegalStateException("VA_TO_USER message cannot have UNKNOWN type")
        }
      }
    }
  }
}
