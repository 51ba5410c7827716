/*
 * Kinds of wallet log entry; @Keep stops code shrinking from renaming them.
 */
package com.belleto.mobile.data.wallet

import androidx.annotation.Keep

@Keep
enum class WalletLogType {
    LVT_LIMIT_RESET,
    HVT_AUTHENTICATION,
    PAYMENT,
}
