/*
 * Declares a Retrofit endpoint that posts a GraphQL request body to /graphql and decodes the
 * answer as a GraphQlResult of the predefined payments response.
 */
package app.predefined.db

import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.transfer.predefined.PredefinedPaymentsQueryResponse
import io.reactivex.Single
import network.GraphQlResult
import retrofit2.http.Body
import retrofit2.http.POST

interface PredefinedPaymentsService {

  @POST("/graphql")
  fun queryPredefinedPayments(@Body request: GraphQLRequest): Single<GraphQlResult<PredefinedPaymentsQueryResponse>>
}
