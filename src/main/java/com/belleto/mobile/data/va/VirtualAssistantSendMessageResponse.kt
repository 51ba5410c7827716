/*
 * Holds an optional outgoing message and an optional error; both default to null, so an empty JSON
 * object still parses.
 */
package com.belleto.mobile.data.va

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belleto.mobile.data.network.GeneralResponseError

@JsonClass(generateAdapter = true)
@Json(name = "send")
data class VirtualAssistantSendMessageResponse(
    val message: VirtualAssistantOutgoingChatMessageResponse? = null,
    val error: GeneralResponseError? = null
)
