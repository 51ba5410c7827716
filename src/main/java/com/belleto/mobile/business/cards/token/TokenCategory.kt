/*
 * Splits tokens into two categories, wallet and service.
 */
package com.belleto.mobile.business.cards.token

enum class TokenCategory {
    WALLET,
    SERVICE
}
