/*
 * Holds the created and admitted timestamps, decoded through a generated Moshi adapter.
 */
package com.belleto.mobile.data.va

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class VirtualAssistantOutgoingChatMessageResponse(
    val created: Date,
    val admitted: Date
)
