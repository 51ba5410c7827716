/*
 * Kinds of chat event a message can represent; @Keep preserves their names.
 */
package com.belleto.mobile.data.va

import androidx.annotation.Keep

@Keep
enum class ChatMessageType {
    VA_ANSWER,
    CHAT_LINE,
    QUEUED_FIRST,
    CHAT_CLOSED,
    MEMBER_CONNECTED,
    MEMBER_LOST,
    UNKNOWN
}
