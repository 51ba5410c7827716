/*
 * Holds the result of fetching a payment request: the request details, a list of errors, or both,
 * each null when absent.
 */
package com.belleto.mobile.data.transfer.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belleto.mobile.data.network.GeneralResponseError

@JsonClass(generateAdapter = true)
@Json(name = "fetchPaymentRequest")
data class PaymentRequestFetchResponse(
  val paymentRequest: PaymentRequestResponse? = null,
  val errors: List<GeneralResponseError>? = null
)
