/*
 * Wraps the "receive" array of incoming messages and uses an empty list when the key is absent.
 */
package com.belleto.mobile.data.va

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VirtualAssistantMessageListResponse(
    @Json(name = "receive") val messages: List<VirtualAssistantIncomingChatMessageResponse> = emptyList()
)
