/*
 * Enumerates a card's wallet status: active, onboarding in progress, or inactive.
 */
package com.belleto.mobile.business.cards

enum class CardWalletStatus {
    ACTIVE,
    ONBOARDING_IN_PROGRESS,
    INACTIVE
}
