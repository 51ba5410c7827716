/*
 * A Retrofit interface whose five operations all POST a GraphQLRequest body to the same /graphql
 * path, so the request content, not the URL, selects the operation. Each returns a w_2 wrapping a
 * GraphQlResult typed to its own response class. The repository's mappers later cast the Success
 * value to that class.
 */
package app.di.providers3

import b40.w_2
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.ordering.ActivateMobileAppResponse
import com.belleto.mobile.data.ordering.BiometricOnboardingFinalizationResponse
import com.belleto.mobile.data.ordering.BiometricOnboardingInitiationResponse
import com.belleto.mobile.data.ordering.PushNotificationsActivationResponse
import com.belleto.mobile.data.ordering.PushNotificationsDisablingResponse
import network.GraphQlResult
import retrofit2.http.Body
import retrofit2.http.POST

interface ServiceOrderingApi {

    @POST("/graphql")
    fun activateMobileApp(
        @Body request: GraphQLRequest
    ): w_2<GraphQlResult<ActivateMobileAppResponse>>

    @POST("/graphql")
    fun enablePushNotifications(
        @Body request: GraphQLRequest
    ): w_2<GraphQlResult<PushNotificationsActivationResponse>>

    @POST("/graphql")
    fun disablePushNotifications(
        @Body request: GraphQLRequest
    ): w_2<GraphQlResult<PushNotificationsDisablingResponse>>

    /**
     * The Success value type declared here is the class that InitiationResponseMapper casts to.
     */
    @POST("/graphql")
    fun initiateBiometricOnboarding(
        @Body request: GraphQLRequest
    ): w_2<GraphQlResult<BiometricOnboardingInitiationResponse>>

    @POST("/graphql")
    fun finalizeBiometricOnboarding(
        @Body request: GraphQLRequest
    ): w_2<GraphQlResult<BiometricOnboardingFinalizationResponse>>

}
