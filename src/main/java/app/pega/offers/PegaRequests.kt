/*
 * Builds GraphQL text for the two PegaApi calls and sends it through them. Touchpoint, type and
 * outcome are inlined unquoted through toString, as GraphQL enum values, while the two feedback
 * ids are quoted and escaped.
 */
package app.pega.offers

import com.belleto.mobile.business.pega.PegaActionType
import com.belleto.mobile.business.pega.PegaTouchpoint
import com.belleto.mobile.data.network.GeneralResponseError
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.pega.PegaActionOutcome
import com.belleto.mobile.data.pega.PegaOfferResponse

/**
 * Fields on a union or interface are selected per concrete type, so nextBestActions is repeated
 * for both customer kinds. PegaOfferResponse.FRAGMENT must define pegaOfferData.
 */
internal fun PegaApi.fetchOffers(touchpoint: PegaTouchpoint) =
    fetchOffers(
        GraphQLRequest(
            "\n" + """
                {
                  fetchUserProfile {
                    customer {
                      ...on PrivatePerson {
                        nextBestActions(touchPoint:$touchpoint) {
                          ...pegaOfferData
                        }
                      }
                      ...on SelfEmployedPerson {
                        nextBestActions(touchPoint:$touchpoint) {
                          ...pegaOfferData
                        }
                      }
                    }
                  }
                }
                """.trimIndent() + "\n" + PegaOfferResponse.FRAGMENT
        )
    )

// Escapes a value for use inside a quoted GraphQL string literal
private fun escapeGraphQlString(value: String): String =
    value.replace("\\", "\\\\").replace("\"", "\\\"")

/**
 * An id containing a quote or backslash gets a backslash before it. ERROR_DATA_FRAGMENT must
 * define errorData.
 */
internal fun PegaApi.sendFeedback(interactionId: String, propositionId: String, type: PegaActionType, outcome: PegaActionOutcome) =
    sendFeedback(
        GraphQLRequest(
            "\n" + """
                mutation{
                  sendNbaFeedback(interactionId:"${escapeGraphQlString(interactionId)}",propositionId:"${escapeGraphQlString(propositionId)}",type:$type,outcome:$outcome) {
                    ...on Success{
                      message
                    }
                    ...on Failure{
                      error{
                        ...errorData
                      }
                    }
                  }
                }
            """.trimIndent() + GeneralResponseError.ERROR_DATA_FRAGMENT
        )
    )
