/*
 * Carries one localized error message together with the payment input field it refers to.
 */
package com.belleto.mobile.business.transfer.payment.execution

import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.transfer.payment.PaymentInputField

@JsonClass(generateAdapter = true)
data class PaymentErrorDetails(
    val localizedErrorMessage: String,
    val referenceField: PaymentInputField
)
