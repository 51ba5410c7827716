/*
 * Retrofit endpoint that posts a GraphQL request body to /graphql and emits the typed standing
 * order list result as a Single.
 */
package app.standingorder

import io.reactivex.Single
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.overview.saving.topup.StandingOrderListResponse
import retrofit2.http.Body
import retrofit2.http.POST
import network.GraphQlResult

interface StandingOrderApi {

    @POST("/graphql")
    fun queryGraphQl(@Body request: GraphQLRequest): Single<GraphQlResult<StandingOrderListResponse>>

}
