/*
 * Converts a stored action content row into a chat action model, choosing the variant from the
 * row's action type. Each action carries the row's local id as a string id and the row's label. A
 * row with no local id, value or action type throws IllegalStateException through checkNotNull.
 * UNKNOWN actions map to null, so callers receive an optional action.
 */
package app.chat

import app.assistant.MessageAction as VirtualAssistantChatMessageAction
import com.belleto.mobile.data.va.ChatMessageActionType
import functional.util.left
import functional.util.right
import i60.w_2
import app.retry2.toRequestData

internal object ToChatMessageActionMapper : (VirtualAssistantMessageContentData) -> VirtualAssistantChatMessageAction? {

    private fun VirtualAssistantMessageContentData.toChatMessageAction(): VirtualAssistantChatMessageAction? =
        with(checkNotNull(localId).toString()) {
            val actionValue = checkNotNull(value)
            when (checkNotNull(actionType)) {
                ChatMessageActionType.DIALOG_LINK -> VirtualAssistantChatMessageAction.DialogMessageAction(
                    id = this,
                    label = label,
                    reason = actionValue
                )
                ChatMessageActionType.PHONE_LINK -> VirtualAssistantChatMessageAction.PhoneMessageAction(
                    id = this,
                    label = label,
                    number = actionValue
                )
                ChatMessageActionType.EMAIL_LINK -> VirtualAssistantChatMessageAction.EmailMessageAction(
                    id = this,
                    label = label,
                    email = actionValue
                )
                // The value goes through w_2.l.f and toRequestData; a null from either step yields
                // no action. Otherwise the request data is placed on the left of url, whereas
                // external links keep the raw string on the right.
                ChatMessageActionType.IBANK_LINK -> w_2.l.f(actionValue)?.toRequestData()?.let { data ->
                    VirtualAssistantChatMessageAction.UrlMessageAction(id = this, label = label, url = data.left())
                }
                ChatMessageActionType.EXTERNAL_LINK -> VirtualAssistantChatMessageAction.UrlMessageAction(
                    id = this,
                    label = label,
                    url = actionValue.right()
                )
                ChatMessageActionType.UNKNOWN -> null
            }
        }

    override fun invoke(data: VirtualAssistantMessageContentData): VirtualAssistantChatMessageAction? {
        return data.toChatMessageAction()
    }
}
