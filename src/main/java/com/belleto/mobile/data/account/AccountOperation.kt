/*
 * Account operation kinds as singletons of a sealed type; AccountResponse allows payments only
 * when PaymentOperation is present.
 */
package com.belleto.mobile.data.account

import com.squareup.moshi.JsonClass

sealed class AccountOperation {
    object OtherOperation : AccountOperation()
    @JsonClass(generateAdapter = false)
    object InformationOperation : AccountOperation()
    @JsonClass(generateAdapter = false)
    object PaymentOperation : AccountOperation()
    @JsonClass(generateAdapter = false)
    object SigningOperation : AccountOperation()
}
