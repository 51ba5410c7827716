/*
 * Holds one AliasOnboardingStatus value as the single property of a JSON-mapped response.
 */
package com.belleto.mobile.data.services.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Json(name = "customer")
class AliasStatusResponse(
    val aliasOnboardingStatus: AliasOnboardingStatus
)
