/*
 * Retrofit interface that posts a GraphQLRequest as the body to /graphql, with Body and POST
 * imported as a_2 and o_2.
 */
package app.factory.application2

import b40.w_2
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.services.agreements.mpos.MPosAgreementResponse
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import network.GraphQlResult

interface MPosAgreementsService {

    @o_2("/graphql")
    fun queryAgreement(@a_2 request: GraphQLRequest): w_2<GraphQlResult<MPosAgreementResponse>>

}
