/*
 * Retrofit interface that posts a GraphQL request body to /scoped and emits the parsed result once
 * as an RxJava Single.
 */
package app.wallet3

import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.wallet.WalletLogResponse
import io.reactivex.Single
import network.GraphQlResult
import retrofit2.http.Body
import retrofit2.http.POST

interface WalletLogApi {
    @POST("/scoped")
    fun sendRequest(@Body request: GraphQLRequest): Single<GraphQlResult<WalletLogResponse>>
}
