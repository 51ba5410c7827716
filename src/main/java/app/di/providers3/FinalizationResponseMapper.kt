/*
 * Turns a GraphQlResult carrying a BiometricOnboardingFinalizationResponse into a QueryResult
 * source. A Success is cast to that response and judged by its fields. A GraphQL error list
 * becomes a Right of messages, and a transport failure becomes a Left of its cause.
 */
package app.di.providers3

import io.reactivex.SingleSource
import b40.w_2
import com.belleto.mobile.data.ordering.BiometricOnboardingFinalizationResponse
import functional.util.QueryResult
import functional.util.left
import functional.util.right
import io.reactivex.functions.Function
import network.GraphQlResult

class FinalizationResponseMapper<T, R> : Function<GraphQlResult<T>, SingleSource<out QueryResult>> {
    override fun apply(it: GraphQlResult<T>): SingleSource<out QueryResult> = when (it) {
        is GraphQlResult.Success -> w_2.x<QueryResult> {
            val response = it.value as BiometricOnboardingFinalizationResponse

            // message is checked before error, so a reply with both set counts as QuerySuccess. A
            // reply with neither set throws from inside the w_2.x block.
            val result = if (response.message != null) {
                QueryResult.QuerySuccess

            } else if (response.error != null) {
                QueryResult.ErrorResult(response.error.errorType)

            } else {
                throw IllegalStateException("Invalid response data")
            }

            result
        }

        is GraphQlResult.Errors -> {
            val errors = it.errors.map { error -> error.message }.right()

            w_2.z(QueryResult.ErrorResult(errors))
        }

        is GraphQlResult.Failure -> w_2.z(
            QueryResult.ErrorResult(it.cause.left())
        )

        else -> throw IllegalStateException("Network response is not an error")
    }
}
