package app.factory.application2

import b40.w_2
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.services.agreements.mpos.MPosAgreementResponse
import j70.a_2
import j70.o_2
import network.GraphQlResult

interface MPosAgreementsService {

    /**
     * All agreement queries share the one /graphql path, and the query text travels inside the
     * request.
     */
    @o_2("/graphql")
    fun queryAgreement(@a_2 request: GraphQLRequest): w_2<GraphQlResult<MPosAgreementResponse>>

}
