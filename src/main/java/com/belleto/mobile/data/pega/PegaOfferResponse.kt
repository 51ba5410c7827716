/*
 * Turns one parsed offer response into the app's PegaOfferData for a given touchpoint, or returns
 * null when the response fails validation. toOffer runs its checks in a fixed order and returns
 * null at the first failure. Only a fully valid response is copied into the result, with each
 * action routed to its positive, negative or neutral slot. FRAGMENT holds the GraphQL fragment
 * that selects the same fields as the constructor properties.
 */
package com.belleto.mobile.data.pega

import app.pega.offers.PegaOfferData
import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.pega.PegaActionType
import com.belleto.mobile.business.pega.PegaContainerType
import com.belleto.mobile.business.pega.PegaTouchpoint

@JsonClass(generateAdapter = true)
data class PegaOfferResponse(
    val interactionId: String,
    val propositionId: String,
    val header: String?,
    val body: String?,
    val disclaimer: String?,
    val image: PegaOfferImageResponse?,
    val containerType: PegaContainerType,
    val actions: List<PegaOfferActionResponse>
) {

    fun toOffer(touchpoint: PegaTouchpoint): PegaOfferData? {
        // A missing header is fine if the body has text, and the reverse; null comes back only
        // when both are null or blank.
        return if ((header.isNullOrBlank() && body.isNullOrBlank())) {
            null
        } else if (containerType == PegaContainerType.UNKNOWN) {
            null
        } else if (actions.isEmpty() || actions.size > 2) {
            null
        } else if (!actions.all {
                it.type != PegaActionType.UNKNOWN &&
                        it.outcome != PegaActionOutcome.UNKNOWN &&
                        it.text.isNullOrBlank().not() &&
                        (if (it.type == PegaActionType.POSITIVE) {
                            it.url.isNullOrBlank().not()
                        } else {
                            true
                        })
            }) {
            null
        } else if (!when (actions.size) {
                1 -> when (actions.first().type) {
                    PegaActionType.POSITIVE -> {
                        false
                    }
                    PegaActionType.NEGATIVE,
                    PegaActionType.NEUTRAL -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
                2 -> when (actions.first().type) {
                    PegaActionType.POSITIVE -> {
                        when (actions.last().type) {
                            PegaActionType.POSITIVE -> false
                            PegaActionType.NEGATIVE,
                            PegaActionType.NEUTRAL -> true
                            else -> false
                        }
                    }
                    PegaActionType.NEGATIVE,
                    PegaActionType.NEUTRAL -> {
                        when (actions.last().type) {
                            PegaActionType.POSITIVE -> true
                            else -> false
                        }
                    }
                    else -> false
                }
                else -> false
            } ) {
            null
        } else {
            // The layout check allows each type at most once, so firstOrNull finds that single
            // action or null for an absent type.
            val positive = actions.firstOrNull { it.type == PegaActionType.POSITIVE }
            val negative = actions.firstOrNull { it.type == PegaActionType.NEGATIVE }
            val neutral = actions.firstOrNull { it.type == PegaActionType.NEUTRAL }

            // Only the positive action's url is carried over; urls on negative or neutral actions
            // are dropped.
            PegaOfferData(
                interactionId = interactionId,
                propositionId = propositionId,
                header = header,
                body = body,
                imageUrl = image?.url,
                touchpoint = touchpoint,
                containerType = containerType,
                positiveActionText = positive?.text,
                positiveActionUrl = positive?.url,
                positiveActionType = positive?.type,
                positiveActionOutcome = positive?.outcome,
                negativeActionText = negative?.text,
                negativeActionType = negative?.type,
                negativeActionOutcome = negative?.outcome,
                disclaimer = disclaimer,
                neutralActionText = neutral?.text,
                neutralActionType = neutral?.type,
                neutralActionOutcome = neutral?.outcome
            )
        }
    }

    companion object {

        /**
         * Raw string whose field selection must stay in step with the constructor properties; for
         * image only url is requested, which is the only image field toOffer reads.
         */
        const val FRAGMENT = """
fragment pegaOfferData on NextBestActionResponse {
  interactionId
  propositionId
  header
  body
  disclaimer
  image {
    url
  }
  containerType
  actions {
    text
    url
    type
    outcome
  }
}"""
    }
}
