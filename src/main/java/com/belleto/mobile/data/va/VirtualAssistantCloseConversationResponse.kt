package com.belleto.mobile.data.va

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belleto.mobile.data.network.GeneralResponseError

/**
 * The answer to closing a conversation (chat.conversation.close): the Success message or the
 * Failure error. Both fields default to null, so an empty object is accepted.
 */
@Json(name = "close")
@JsonClass(generateAdapter = true)
data class VirtualAssistantCloseConversationResponse(
    val message: String? = null,
    val error: GeneralResponseError? = null
)
