/*
 * Optional delivery address and comment, both null when absent from JSON.
 */
package com.belleto.mobile.data.cards

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryMethod(
  val address: String? = null,
  val comment: String? = null
)
