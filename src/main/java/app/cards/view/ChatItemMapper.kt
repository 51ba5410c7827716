/*
 * Converts domain chat messages into list items for the chat screen. Assistant and user messages
 * both become ChatMessageItem with each paragraph's label and type copied one to one, but only
 * assistant messages get actions, each with enabled, loading, external-link and analytics fields.
 * Info messages become ChatInfoItem carrying only id, type and agent alias. For example, with
 * loadingActionId "a2" and actions a1 and a2, both actions are disabled and only a2 is marked
 * loading; with null, all are enabled and none loading.
 */
package app.cards.view

import app.assistant.ChatMessage
import app.assistant.ChatMessage.AssistantMessage
import app.assistant.ChatMessage.InfoMessage
import app.assistant.ChatMessage.UserMessage
import app.assistant.MessageAction.DialogMessageAction
import app.assistant.MessageAction.EmailMessageAction
import app.assistant.MessageAction.PhoneMessageAction
import app.assistant.MessageAction.UrlMessageAction
import functional.util.Either.Left
import functional.util.Either.Right

/**
 * Maps the message to a chat list item. Actions are enabled only when no action is loading;
 * the action whose id equals [loadingActionId] is shown as loading.
 */
fun ChatMessage.toChatItem(loadingActionId: String?): ChatItem =
    when (val message = this) {
        is AssistantMessage ->
            ChatItem.ChatMessageItem(
                id = message.id,
                paragraphs = message.paragraphs.map { item ->
                    VirtualAssistantChatMessageParagraphItem(
                        label = item.label,
                        type = item.type
                    )
                },
                actions = message.actions.map { item ->
                    VirtualAssistantChatMessageActionItem(
                        id = item.id,
                        label = item.label,
                        enabled = loadingActionId == null,
                        loading = loadingActionId == item.id,
                        displayExternalLinkIcon = when (item) {
                            is UrlMessageAction -> {
                                // The URL is an Either: a Right value shows the external link
                                // icon, a Left value does not, and dialog, email and phone actions
                                // never show it.
                                when (item.url) {
                                    is Left -> false
                                    is Right -> true
                                }
                            }
                            else -> false
                        },
                        analyticsInfo = when (item) {
                            is DialogMessageAction -> "dialog"
                            is EmailMessageAction -> "email"
                            is PhoneMessageAction -> "phone"
                            is UrlMessageAction -> {
                                // This when has no else branch, so it compiles only while these
                                // four cases cover every action type; a new action type needs its
                                // own analytics tag here.
                                when (item.url) {
                                    is Left -> "ibank_url"
                                    is Right -> "external_url"
                                }
                            }
                        }
                    )
                },
                senderName = message.agentAlias,
                date = message.date
            )
        is UserMessage ->
            ChatItem.ChatMessageItem(
                id = message.id,
                paragraphs = message.paragraphs.map { item ->
                    VirtualAssistantChatMessageParagraphItem(
                        label = item.label,
                        type = item.type
                    )
                },
                senderName = message.customerName,
                date = message.date
            )
        is InfoMessage ->
            ChatItem.ChatInfoItem(
                id = message.id,
                type = message.type,
                agentAlias = message.agentAlias
            )
    }
