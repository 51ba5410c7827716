/*
 * Holds the metadata of one cached token as read from JSON and converts it to the domain type
 * DigitizedTokenData.
 */
package com.belleto.mobile.data.token

import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.cards.token.DigitizedTokenStatus
import com.belleto.mobile.business.cards.token.WalletId
import app.cards.token.DigitizedTokenData

@JsonClass(generateAdapter = true)
data class DigitizedTokenMetadataResponse(
  val cardId: String,
  val tokenUniqueReference: String,
  val walletId: WalletId,
  val status: DigitizedTokenMetadataStatus
) {

  /**
   * Returns null when walletId is UNKNOWN. Only an ACTIVE metadata status maps to a domain status;
   * any other status still gives a token, but with a null status.
   */
  fun toDomain(): DigitizedTokenData? {
    if (walletId == WalletId.UNKNOWN) {
      return null
    }

    val tokenStatus: DigitizedTokenStatus? = when (status) {
      DigitizedTokenMetadataStatus.ACTIVE -> DigitizedTokenStatus.ACTIVE
      else -> null
    }

    // Only the first constructor parameter keeps its default; the remaining optional ones are passed as null.
    return DigitizedTokenData(
      cardId = cardId,
      tokenUniqueReference = tokenUniqueReference,
      walletId = walletId,
      name = null,
      status = tokenStatus,
      deviceName = null,
      deviceType = null
    )
  }

  companion object
}
