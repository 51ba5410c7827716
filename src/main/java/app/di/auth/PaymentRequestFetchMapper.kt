/*
 * Converts the GraphQL result of a payment request fetch into an Outcome of PaymentInput, wrapped
 * with w_2.z. The repository passes it as the step after the retry. A Failure carries either the
 * server's messages as a right value or a transport cause as a left value.
 */
package app.di.auth

import io.reactivex.SingleSource
import b40.w_2
import com.belleto.mobile.business.transfer.payment.PaymentInput
import com.belleto.mobile.data.transfer.request.PaymentRequestFetchResponse
import functional.util.Outcome
import functional.util.left
import functional.util.right
import network.GraphQlResult

class PaymentRequestFetchMapper {

    fun mapFetchResponse(
        response: GraphQlResult<PaymentRequestFetchResponse>
    ): SingleSource<out Outcome<PaymentInput>> =
        when (response) {
            is GraphQlResult.Success -> {
                // A null paymentRequest marks a failed fetch. A non-null value is read again with
                // !!, which holds because the value is only read here.
                if (response.value.paymentRequest != null) {
                    w_2.z(Outcome.Success(response.value.paymentRequest!!.toPaymentInput()))

                } else {
                    // The server's error messages become the Failure. If errors is also null,
                    // error() throws IllegalStateException while the result is being built,
                    // instead of returning a Failure.
                    w_2.z(
                        Outcome.Failure(
                            response.value.errors
                                ?.map { error -> error.message }
                                ?.right()
                                ?: error(
                                    message = "Invalid payment request response"
                                )
                        )
                    )
                }
            }

            is GraphQlResult.Errors -> w_2.z(
                Outcome.Failure(
                    response.errors.map { errorDetails -> errorDetails.message }.right()
                )
            )

            is GraphQlResult.Failure -> w_2.z(Outcome.Failure(response.cause.left()))
        }
}
