/*
 * Retrofit interface that posts a GraphQL request body to the /graphql endpoint and returns one
 * result typed to the categories response.
 */
package app.pfm.data

import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.overview.pfm.categories.PfmCategoriesResponse
import io.reactivex.Single
import network.GraphQlResult
import retrofit2.http.Body
import retrofit2.http.POST

interface PfmCategoriesApi {

  @POST("/graphql")
  fun query(@Body request: GraphQLRequest): Single<GraphQlResult<PfmCategoriesResponse>>
}
