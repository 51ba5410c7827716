/*
 * Kinds of chat message paragraphs, with UNKNOWN as a separate constant.
 */
package com.belleto.mobile.business.va.chat

import androidx.annotation.Keep

@Keep
enum class ChatMessageParagraphType {
    TEXT,
    LIST_ITEM,
    UNKNOWN
}
