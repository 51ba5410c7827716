package com.belleto.mobile.data.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belleto.mobile.data.network.GeneralResponseError

/**
 * The logPaymentAuthentication mutation's result: only the error is read.
 */
@Json(name = "logPaymentAuthentication")
@JsonClass(generateAdapter = true)
data class WalletLogResponse(
  val error: GeneralResponseError? = null
)
