package com.belleto.mobile.data.ordering

import com.belleto.mobile.data.network.GeneralResponseError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The answer of the initiateBiometricOnboarding mutation: the onboarding session's id, or the
 * failure's error. The name below is the member that the GraphQL converter unwraps.
 */
@Json(name = "initiateBiometricOnboarding")
@JsonClass(generateAdapter = true)
data class BiometricOnboardingInitiationResponse(
    val onboardingSessionId: String? = null,
    val error: GeneralResponseError? = null
)
