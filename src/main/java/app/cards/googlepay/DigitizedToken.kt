/*
 * A token as CardTokenRepository lists it for a card, with its status, category and device; the
 * name and device name may be null.
 */
package app.cards.googlepay

import com.belleto.mobile.business.cards.token.DigitizedTokenDeviceType
import com.belleto.mobile.business.cards.token.DigitizedTokenStatus
import com.belleto.mobile.business.cards.token.TokenCategory

data class DigitizedToken(
  val tokenUniqueReference: String,
  val name: String?,
  val status: DigitizedTokenStatus,
  val type: TokenCategory,
  val deviceName: String?,
  val deviceType: DigitizedTokenDeviceType
)
