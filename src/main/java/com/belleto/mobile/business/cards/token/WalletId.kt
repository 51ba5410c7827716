/*
 * Lists the wallets a token may belong to, plus UNKNOWN.
 */
package com.belleto.mobile.business.cards.token

import androidx.annotation.Keep

@Keep
enum class WalletId {
    BELLETO,
    FITBIT,
    GARMIN,
    GOOGLE,
    APPLE,
    SAMSUNG,
    FIDESMO,
    DIGISEQ,
    M4M,
    UNKNOWN
}
