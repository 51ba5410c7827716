/*
 * Declares Retrofit POST calls to /graphql, each returning an RxJava Single of GraphQlResult with
 * a typed response. The extension functions with the same names build the mutation text for the
 * body.
 */
package app.factories.application

import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.overview.saving.DisableRoundupResponse
import com.belleto.mobile.data.overview.saving.EnableRoundupResponse
import com.belleto.mobile.data.overview.saving.SavingsEditGoalResponse
import com.belleto.mobile.data.overview.saving.SavingsWithdrawResponse
import io.reactivex.Single
import network.GraphQlResult
import retrofit2.http.Body
import retrofit2.http.POST

interface SavingsGraphQlApi {

    /**
     * All four calls share one endpoint, so only the request body decides which mutation runs.
     */
    @POST("/graphql")
    fun disableRoundup(@Body query: GraphQLRequest) : Single<GraphQlResult<DisableRoundupResponse>>

    @POST("/graphql")
    fun enableRoundup(@Body query: GraphQLRequest) : Single<GraphQlResult<EnableRoundupResponse>>

    @POST("/graphql")
    fun withdraw(@Body query: GraphQLRequest): Single<GraphQlResult<SavingsWithdrawResponse>>

    @POST("/graphql")
    fun editGoal(@Body request: GraphQLRequest): Single<GraphQlResult<SavingsEditGoalResponse>>
}
