package app.standingorder

import io.reactivex.Single
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.overview.saving.topup.StandingOrderListResponse
import j70.Body
import j70.POST
import network.NetworkResponse

interface StandingOrderApi {

    /**
     * Every query goes to the one GraphQL endpoint, and the query text in the body picks the data.
     */
    @POST("/graphql")
    fun queryGraphQl(@Body request: GraphQLRequest): Single<NetworkResponse<StandingOrderListResponse>>

}
