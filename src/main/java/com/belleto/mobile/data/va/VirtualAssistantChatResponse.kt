/*
 * Top-level chat payload; conversation may be absent or null and defaults to null.
 */
package com.belleto.mobile.data.va

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Json(name = "chat")
data class VirtualAssistantChatResponse(
    val conversation: VirtualAssistantMessageListResponse? = null
)
