/*
 * Extension that builds the GraphQL query for one customer's mPOS agreement, asking for the
 * company registration number and each outlet's terminals, and sends it through queryAgreement,
 * returning the service's w_2 as is.
 */
package app.factory.application2

import b40.w_2
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.services.agreements.mpos.MPosAgreementResponse
import network.GraphQlResult

/**
 * Backslashes are doubled before quotes are escaped: the id a"b becomes a\"b, while with the two
 * replacements swapped it would become a\\"b, where the quote ends the argument again.
 */
fun MPosAgreementsService.fetchMPosAgreement2(customerId: String): w_2<GraphQlResult<MPosAgreementResponse>> {
    // Escaped so the id cannot break out of the quoted GraphQL argument
    val escapedCustomerId = customerId.replace("\\", "\\\\").replace("\"", "\\\"")
    // trimIndent applies only to the raw string, so the query sent starts with the prepended
    // newline followed by the unindented block.
    return queryAgreement(
        GraphQLRequest(
            query = "\n" + """
                {
                  fetchMPosAgreement(customerId:"$escapedCustomerId") {
                    companyRegNr
                    outlets {
                      id
                      name
                      terminals {
                        id
                        name
                        softId
                      }
                    }
                  }
                }
            """.trimIndent()
        )
    )
}
