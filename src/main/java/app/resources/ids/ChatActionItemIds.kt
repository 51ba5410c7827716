package app.resources.ids

import lv.belleto.mobile.R

/**
 * The texts of the chat's dialog that asks before the conversation is ended (ChatActionItemStyle).
 */
object ChatActionItemIds {
    const val titleResId: Int = R.string.va_chat_close_conversation_title
    const val descriptionResId: Int = R.string.va_chat_close_conversation_description
    const val confirmBtnResId: Int = R.string.va_chat_close_conversation_confirm
    const val declineBtnResId: Int = R.string.va_chat_close_conversation_decline
}
