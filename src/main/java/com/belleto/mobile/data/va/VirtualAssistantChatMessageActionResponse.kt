/*
 * JSON model of one message action; label, value and type are all required.
 */
package com.belleto.mobile.data.va

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VirtualAssistantChatMessageActionResponse(
    val label: String,
    val value: String,
    val type: ChatMessageActionType
)
