/*
 * Action kinds for chat messages; @Keep preserves the constant names that JSON matching uses.
 */
package com.belleto.mobile.data.va

import androidx.annotation.Keep

@Keep
enum class ChatMessageActionType {
    DIALOG_LINK,
    PHONE_LINK,
    EMAIL_LINK,
    IBANK_LINK,
    EXTERNAL_LINK,
    UNKNOWN
}
