/*
 * Declares two Retrofit endpoints that post to the same /graphql path. The request body alone
 * decides which mutation runs, and each call decodes into its own response type.
 */
package app.predefined.wiring

import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.overview.expenses.onboarding.PfmOffboardingResponse
import com.belleto.mobile.data.overview.expenses.onboarding.PfmOnboardingResponse
import io.reactivex.Single
import network.GraphQlResult
import retrofit2.http.Body
import retrofit2.http.POST

interface PfmOnboardingService {

  @POST("/graphql")
  fun offboard(@Body request: GraphQLRequest): Single<GraphQlResult<PfmOffboardingResponse>>

  @POST("/graphql")
  fun onboard(@Body request: GraphQLRequest): Single<GraphQlResult<PfmOnboardingResponse>>
}
