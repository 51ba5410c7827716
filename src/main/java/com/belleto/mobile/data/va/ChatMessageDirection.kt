/*
 * Two directions a chat message can travel; @Keep preserves constant names.
 */
package com.belleto.mobile.data.va

import androidx.annotation.Keep

@Keep
enum class ChatMessageDirection {
    USER_TO_VA,
    VA_TO_USER
}
