/*
 * Holds one device entry, with a name that may be null and a required type, read and written
 * through Moshi.
 */
package com.belleto.mobile.data.token

import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.cards.token.DigitizedTokenDeviceType

@JsonClass(generateAdapter = true)
data class DigitizedTokenDeviceResponse(
  val name: String?,
  val type: DigitizedTokenDeviceType
)
