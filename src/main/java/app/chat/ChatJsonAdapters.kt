/*
 * Supplies Moshi enum adapters for the chat message, paragraph and action type enums, each paired
 * with its Kotlin class for registration, so that a JSON value matching no constant decodes to
 * that enum's UNKNOWN constant.
 */
package app.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.belleto.mobile.business.va.chat.ChatMessageParagraphType
import com.belleto.mobile.data.va.ChatMessageActionType
import com.belleto.mobile.data.va.ChatMessageType
import kotlin.reflect.KClass

object ChatJsonAdapters {

    // Adapters that handle Kotlin enums with automatic UNKNOWN fallback values
    fun typeAdapters(): Set<Pair<KClass<*>, JsonAdapter<*>>> {
        // Every call builds a new set with new adapter instances.
        return setOf(
            ChatMessageType::class to EnumJsonAdapter.create(ChatMessageType::class.java).withUnknownFallback(ChatMessageType.UNKNOWN),
            ChatMessageParagraphType::class to EnumJsonAdapter.create(ChatMessageParagraphType::class.java).withUnknownFallback(ChatMessageParagraphType.UNKNOWN),
            ChatMessageActionType::class to EnumJsonAdapter.create(ChatMessageActionType::class.java).withUnknownFallback(ChatMessageActionType.UNKNOWN)
        )
    }
}
