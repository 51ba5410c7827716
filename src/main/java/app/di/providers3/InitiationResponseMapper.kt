/*
 * Turns a GraphQlResult carrying a BiometricOnboardingInitiationResponse into a
 * QueryResultWithRawData source, imported here as PaymentResult. A session id yields Success
 * holding that id, which signChallenge later sends to finalization. A response error, a GraphQL
 * error list or a transport failure each yields Error.
 */
package app.di.providers3

import io.reactivex.SingleSource
import b40.w_2
import com.belleto.mobile.data.ordering.BiometricOnboardingInitiationResponse
import functional.util.QueryResultWithRawData as PaymentResult
import functional.util.left
import functional.util.right
import io.reactivex.functions.Function
import network.GraphQlResult

class InitiationResponseMapper<T, R> : Function<GraphQlResult<T>, SingleSource<out PaymentResult>> {

    override fun apply(it: GraphQlResult<T>): SingleSource<out PaymentResult> = when (it) {
        is GraphQlResult.Success<*> -> {
            // Here the cast and the missing-field check run directly in apply, not inside a deferred
            // Single.
            val response = it.value as BiometricOnboardingInitiationResponse

            // The session id is checked before error, so a reply carrying both is treated as a
            // success.
            val result = if (response.onboardingSessionId != null) {
                PaymentResult.Success(response.onboardingSessionId)

            } else if (response.error != null) {
                PaymentResult.Error(response.error.errorType)

            } else {
                throw IllegalStateException("Invalid response data")
            }

            w_2.z<PaymentResult>(result)
        }

        is GraphQlResult.Errors -> {
            // Only the message of each GraphQL error is kept, wrapped as Right. The Failure branch
            // below wraps the throwable as Left.
            val errors = it.errors.map { error -> error.message }.right()

            w_2.z(PaymentResult.Error(errors))
        }

        is GraphQlResult.Failure ->
            w_2.z(
                PaymentResult.Error(it.cause.left())
            )

        else -> throw IllegalStateException("Network response is not an error")
    }

}
