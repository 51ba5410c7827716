/*
 * Retrofit interface that posts a GraphQL request body to /graphql and emits one GraphQL result
 * whose payload may be null.
 */
package app.inject.base

import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.overview.pfm.update.PfmUpdateCategoryResponse
import io.reactivex.Single
import network.GraphQlResult
import retrofit2.http.Body
import retrofit2.http.POST

interface PfmCategoryChangeService {

    @POST("/graphql")
    fun updateCategory(
        @Body request: GraphQLRequest
    ): Single<GraphQlResult<PfmUpdateCategoryResponse?>>
}
