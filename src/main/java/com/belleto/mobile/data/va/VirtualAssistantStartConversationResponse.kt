/*
 * Holds an optional id, an optional initial outgoing message and an optional error, all defaulting
 * to null when absent from the JSON.
 */
package com.belleto.mobile.data.va

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belleto.mobile.data.network.GeneralResponseError

@JsonClass(generateAdapter = true)
@Json(name = "startConversation")
data class VirtualAssistantStartConversationResponse(
    val id: String? = null,
    val initialMessage: VirtualAssistantOutgoingChatMessageResponse? = null,
    val error: GeneralResponseError? = null
)
