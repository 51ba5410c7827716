/*
 * Converts one decoded incoming assistant message into a stored message record plus its content
 * rows, or into null when there is nothing to show. toConversationMessage drops UNKNOWN message
 * types. It then keeps the message only if its type is one of four status types, or if it carries
 * at least one paragraph or action of a known type.
 */
package com.belleto.mobile.data.va

import app.chat.MessageContentData
import app.chat.VirtualAssistantMessageData
import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.va.chat.ChatMessageParagraphType
import java.util.Date

@JsonClass(generateAdapter = true)
data class VirtualAssistantIncomingChatMessageResponse(
    val agentAlias: String,
    val type: ChatMessageType,
    val created: Date,
    val admitted: Date,
    val paragraphs: List<VirtualAssistantChatMessageParagraphResponse>,
    val actions: List<VirtualAssistantChatMessageActionResponse>
) {
    /**
     * Returns null for an UNKNOWN type or for a message with no content, and otherwise returns the
     * message paired with its content rows.
     */
    fun toConversationMessage(conversationId: String): Pair<VirtualAssistantMessageData, List<MessageContentData>>? {
        if (type == ChatMessageType.UNKNOWN) {
            return null
        }

        // The four listed types count as content even with no paragraphs or actions. A message of
        // any other type whose paragraphs and actions are all UNKNOWN, or empty, yields null.
        val containsContent = when (type) {
            ChatMessageType.CHAT_CLOSED,
            ChatMessageType.QUEUED_FIRST,
            ChatMessageType.MEMBER_CONNECTED,
            ChatMessageType.MEMBER_LOST -> true
            else -> false
        } || paragraphs.any { it.type != ChatMessageParagraphType.UNKNOWN }
                || actions.any { it.type != ChatMessageActionType.UNKNOWN }

        return if (containsContent) {
            // Direction is fixed to VA_TO_USER for every message built here.
            val message = VirtualAssistantMessageData(
                conversationId = conversationId,
                agentAlias = agentAlias,
                type = type,
                direction = ChatMessageDirection.VA_TO_USER,
                created = created,
                admitted = admitted
            )

            // The capacity is an upper bound, because UNKNOWN entries are skipped. For example, 3
            // paragraphs with one UNKNOWN plus 2 actions give capacity 5 but 4 rows. Paragraph
            // rows come first, then action rows, each in input order; a status-type message can
            // end with an empty list.
            val content = ArrayList<MessageContentData>(paragraphs.size + actions.size).apply {
                paragraphs.forEach { paragraph ->
                    if (paragraph.type != ChatMessageParagraphType.UNKNOWN) {
                        // Paragraph rows store the paragraph value as the label and omit value and
                        // actionType, which then take their constructor defaults.
                        add(
                            MessageContentData(
                                conversationId = conversationId,
                                label = paragraph.value,
                                paragraphType = paragraph.type
                            )
                        )
                    }
                }

                actions.forEach { action ->
                    if (action.type != ChatMessageActionType.UNKNOWN) {
                        // Action rows carry both value and label, plus actionType instead of
                        // paragraphType.
                        add(
                            MessageContentData(
                                conversationId = conversationId,
                                value = action.value,
                                label = action.label,
                                actionType = action.type
                            )
                        )
                    }
                }
            }

            message to content
        } else {
            null
        }
    }
}
