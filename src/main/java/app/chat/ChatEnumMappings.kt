/*
 * Converts chat enum values to and from the strings stored in the database, using each constant's
 * name as the stored form. Reading back matches the string exactly and case-sensitively against
 * the constant names. Action, paragraph and message types fall back to UNKNOWN when nothing
 * matches, so unexpected stored values still load. JvmName gives each function a distinct name for
 * Java callers.
 */
package app.chat

import com.belleto.mobile.business.va.chat.ChatMessageParagraphType
import com.belleto.mobile.data.va.ChatMessageActionType
import com.belleto.mobile.data.va.ChatMessageDirection
import com.belleto.mobile.data.va.ChatMessageType

@JvmName("actionTypeToDbValue")
internal fun ChatMessageActionType.asDbValue(): String {
    return name
}

@JvmName("directionToDbValue")
internal fun ChatMessageDirection.asDbValue(): String {
    return name
}

@JvmName("paragraphTypeToDbValue")
internal fun ChatMessageParagraphType.asDbValue(): String {
    return name
}

@JvmName("messageTypeToDbValue")
internal fun ChatMessageType.asDbValue(): String {
    return name
}

@JvmName("actionTypeFromDbValue")
internal fun String.asActionType(): ChatMessageActionType {
    return ChatMessageActionType.values().find {
        it.name == this
    } ?: ChatMessageActionType.UNKNOWN
}

@JvmName("directionFromDbValue")
internal fun String.asDirection(): ChatMessageDirection {
    // Unlike the other readers, first has no fallback, so an unmatched string such as a lowercase
    // "user_to_va" throws NoSuchElementException.
    return ChatMessageDirection.values().first {
        it.name == this
    }
}

@JvmName("paragraphTypeFromDbValue")
internal fun String.asParagraphType(): ChatMessageParagraphType {
    return ChatMessageParagraphType.values().find {
        it.name == this
    } ?: ChatMessageParagraphType.UNKNOWN
}

@JvmName("messageTypeFromDbValue")
internal fun String.asType(): ChatMessageType {
    return ChatMessageType.values().find {
        it.name == this
    } ?: ChatMessageType.UNKNOWN
}
