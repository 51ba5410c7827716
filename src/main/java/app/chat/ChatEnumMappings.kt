package app.chat

import com.belleto.mobile.business.va.chat.ChatMessageParagraphType
import com.belleto.mobile.data.va.ChatMessageActionType
import com.belleto.mobile.data.va.ChatMessageDirection
import com.belleto.mobile.data.va.ChatMessageType

/**
 * Enums are stored by constant name, so renaming a constant stops previously stored values from
 * matching when read back.
 */
internal fun ChatMessageActionType.asDbValue(): String {
    return name
}

internal fun ChatMessageDirection.asDbValue(): String {
    return name
}

internal fun ChatMessageParagraphType.asDbValue(): String {
    return name
}

internal fun ChatMessageType.asDbValue(): String {
    return name
}

internal fun String.asActionType(): ChatMessageActionType {
    return ChatMessageActionType.values().find {
        it.name == this
    } ?: ChatMessageActionType.UNKNOWN
}

/**
 * Unlike the other readers, this one has no UNKNOWN fallback, so an unmatched string throws
 * NoSuchElementException.
 */
internal fun String.asDirection(): ChatMessageDirection {
    return ChatMessageDirection.values().first {
        it.name == this
    }
}

internal fun String.asParagraphType(): ChatMessageParagraphType {
    return ChatMessageParagraphType.values().find {
        it.name == this
    } ?: ChatMessageParagraphType.UNKNOWN
}

internal fun String.asType(): ChatMessageType {
    return ChatMessageType.values().find {
        it.name == this
    } ?: ChatMessageType.UNKNOWN
}
