/*
 * Declares the Retrofit HTTP endpoints for biometric authentication and signing. Two GET calls
 * read the latest challenge for a customer, and four POST calls finalize or cancel an
 * authentication or signing session. Every call returns a Single wrapping the raw Retrofit
 * Response, so callers can inspect non-2xx status codes and error bodies themselves.
 */
package app.biometric3

import io.reactivex.Single
import com.belleto.mobile.data.biometric.authentication.BiometricAuthenticationFinalizationInput
import com.belleto.mobile.data.biometric.authentication.BiometricAuthenticationResponse
import com.belleto.mobile.data.biometric.authentication.BiometricCancellationInput
import com.belleto.mobile.data.biometric.authentication.BiometricChallengeDetailedResponse
import com.belleto.mobile.data.biometric.authentication.BiometricChallengeResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.Response

interface BiometricAuthenticationApi {

    /**
     * The leading slash makes the path absolute from the host, and customerId fills the path
     * segment.
     */
    @GET("/authentication/last/{customerId}")
    fun getChallenge(
        @Path("customerId") customerId: String
    ): Single<Response<BiometricChallengeResponse>>

    /**
     * Unlike getChallenge, this targets the fixed I_BANK segment and returns the detailed response
     * type.
     */
    @GET("/simple-id/last/{customerId}/I_BANK")
    fun getIbankChallenge(
        @Path("customerId") customerId: String
    ): Single<Response<BiometricChallengeDetailedResponse>>

    /**
     * Finalize calls for both flows share one input type and one response type.
     */
    @POST("/authentication/finalize")
    fun finalizeAuthentication(
        @Body input: BiometricAuthenticationFinalizationInput
    ): Single<Response<BiometricAuthenticationResponse>>

    /**
     * Both cancel calls send only a BiometricCancellationInput.
     */
    @POST("/authentication/cancel")
    fun cancelAuthentication(
        @Body input: BiometricCancellationInput
    ): Single<Response<BiometricAuthenticationResponse>>

    @POST("/signing/cancel")
    fun cancelSigning(
        @Body input: BiometricCancellationInput
    ): Single<Response<BiometricAuthenticationResponse>>

    @POST("/signing/finalize")
    fun finalizeSigning(
        @Body input: BiometricAuthenticationFinalizationInput
    ): Single<Response<BiometricAuthenticationResponse>>
}
