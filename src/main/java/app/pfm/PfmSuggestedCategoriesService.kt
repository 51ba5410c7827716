/*
 * Retrofit interface that POSTs a GraphQL request body to /graphql and returns the typed result as
 * a single value.
 */
package app.pfm

import io.reactivex.Single
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.overview.pfm.select.PfmSuggestedCategoriesResponse
import network.GraphQlResult
import retrofit2.http.Body
import retrofit2.http.POST

interface PfmSuggestedCategoriesService {

    @POST("/graphql")
    fun postGraphQuery(@Body body: GraphQLRequest): Single<GraphQlResult<PfmSuggestedCategoriesResponse>>
}
