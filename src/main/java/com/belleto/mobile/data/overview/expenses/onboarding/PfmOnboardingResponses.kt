package com.belleto.mobile.data.overview.expenses.onboarding

import com.belleto.mobile.data.network.GeneralResponseError
import com.belleto.mobile.data.overview.saving.SavingsMutationResponseJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/*
 * The answers of the PFM onboarding's mutations (app.predefined.wiring's PfmOnboardingMutations):
 * the success message, or the failure's error. Each class's name below is the member that the
 * GraphQL converter unwraps; the adapters read the same two members as the savings mutations'.
 */

@Json(name = "onboardPfm")
@JsonClass(generateAdapter = true)
data class PfmOnboardingResponse(val message: String? = null, val error: GeneralResponseError? = null)

@Json(name = "offboardPfm")
@JsonClass(generateAdapter = true)
data class PfmOffboardingResponse(val message: String? = null, val error: GeneralResponseError? = null)

class PfmOnboardingResponseJsonAdapter(moshi: Moshi) : SavingsMutationResponseJsonAdapter<PfmOnboardingResponse>(
    moshi, ::PfmOnboardingResponse, { it.message }, { it.error })

class PfmOffboardingResponseJsonAdapter(moshi: Moshi) : SavingsMutationResponseJsonAdapter<PfmOffboardingResponse>(
    moshi, ::PfmOffboardingResponse, { it.message }, { it.error })
