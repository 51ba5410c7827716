/*
 * JSON model of one message paragraph: its text and its paragraph type, both required.
 */
package com.belleto.mobile.data.va

import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.va.chat.ChatMessageParagraphType

@JsonClass(generateAdapter = true)
data class VirtualAssistantChatMessageParagraphResponse(
    val value: String,
    val type: ChatMessageParagraphType
)
