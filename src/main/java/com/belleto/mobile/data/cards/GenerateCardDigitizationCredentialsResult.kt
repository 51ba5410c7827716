/*
 * Result of a digitization credentials request, carrying an optional card id, secret and error.
 */
package com.belleto.mobile.data.cards

import app.cards.CardCredentials as Card
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belleto.mobile.data.network.GeneralResponseError

@Json(name = "generateDigitizationCredentials")
@JsonClass(generateAdapter = true)
class GenerateCardDigitizationCredentialsResult(
  val cardId: String? = null,
  val secret: String? = null,
  val error: GeneralResponseError? = null
) {
  /**
   * Throws IllegalStateException when cardId or secret is null; error is never checked.
   */
  fun toCredentials(): Card = Card(
      cardId = checkNotNull(cardId) {
        "No card id"
      },
      secret = checkNotNull(secret) {
        "No card secret"
      }
  )
}
