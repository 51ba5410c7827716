package com.belleto.mobile.data.ordering

import com.belleto.mobile.data.network.GeneralResponseError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The answer of the finalizeBiometricOnboarding mutation: its success message, or the failure's
 * error. The name below is the member that the GraphQL converter unwraps.
 */
@Json(name = "finalizeBiometricOnboarding")
@JsonClass(generateAdapter = true)
data class BiometricOnboardingFinalizationResponse(
    val message: String? = null,
    val error: GeneralResponseError? = null
)
