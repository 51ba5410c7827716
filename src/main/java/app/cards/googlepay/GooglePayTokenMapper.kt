/*
 * Maps token data to a card's wallet status and to Google Pay token info.
 */
package app.cards.googlepay

import com.belleto.mobile.business.cards.CardWalletStatus
import functional.util.Optional
import functional.util.getOrElse
import functional.util.map

/**
 * Present and active gives ACTIVE, present but inactive gives ONBOARDING_IN_PROGRESS, and absent
 * gives INACTIVE.
 */
fun Optional<GooglePayTokenInfo>.toCardStatus(): CardWalletStatus {
  return map { model ->
    if (model.active) CardWalletStatus.ACTIVE else CardWalletStatus.ONBOARDING_IN_PROGRESS
  }.getOrElse { CardWalletStatus.INACTIVE }
}

/**
 * Copies all three fields one to one.
 */
fun DigitizedTokenMetadata.toGooglePayTokenInfo(): GooglePayTokenInfo =
  GooglePayTokenInfo(
    cardId = cardId,
    tokenUniqueReference = tokenUniqueReference,
    active = active
  )
