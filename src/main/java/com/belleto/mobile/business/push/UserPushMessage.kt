/*
 * Push message payload; Moshi generates its adapter, and only ownerCustomerId may be null.
 */
package com.belleto.mobile.business.push

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPushMessage(

  val type: String,
  val title: String,
  val body: String,
  val ownerCustomerId: String?

)
