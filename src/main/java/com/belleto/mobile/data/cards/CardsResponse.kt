/*
 * Holds a customer's card list, which defaults to empty when the key is absent.
 */
package com.belleto.mobile.data.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Json(name = "fetchCustomer")
@JsonClass(generateAdapter = true)
class CardsResponse(
  val cards: List<CardResponse> = emptyList()
)
