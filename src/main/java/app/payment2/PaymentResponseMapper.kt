/*
 * Turns each GraphQL payment execution response into one PaymentResult source for an RxJava chain.
 * Successful data either hands the payment id to PaymentServiceImpl.resolveInstantPayment or
 * becomes a PaymentFailure. GraphQL errors and transport failures become PaymentNetworkError.
 */
package app.payment2

import app.di.payments.PaymentResult
import io.reactivex.SingleSource
import b40.w_2
import com.belleto.mobile.business.transfer.payment.PaymentInput
import com.belleto.mobile.business.transfer.payment.PaymentPriority
import com.belleto.mobile.data.transfer.payment.PaymentError
import functional.util.left
import functional.util.right
import io.reactivex.functions.Function
import network.GraphQlResult

/**
 * gateway, paymentPriority and input feed payment resolution and data failures, while
 * errorPriority labels network-level errors.
 */
class PaymentResponseMapper<T, R> constructor(
    val gateway: PaymentServiceImpl,
    val paymentPriority: PaymentPriority,
    val input: PaymentInput,
    val errorPriority: PaymentPriority
) : Function<GraphQlResult<out T>, SingleSource<out PaymentResult>> {
    override fun apply(t: GraphQlResult<out T>): SingleSource<out PaymentResult> {
        return this.mapResponse(t)
    }

    @Suppress("UNCHECKED_CAST")
    fun mapResponse(
        response: GraphQlResult<out T>
    ): SingleSource<out PaymentResult> {
        val source: SingleSource<out PaymentResult>
        if (response is GraphQlResult.Success) {
            // This cast is unchecked: whatever T is, the success value must be a
            // PaymentExecutionResult, or the cast throws ClassCastException.
            val executionResult = response.value as PaymentExecutionResult
            val uuid: String? = executionResult.uuid
            val paymentId: String? = executionResult.paymentId
            val errors: List<PaymentError>? = executionResult.errors
            // A paymentId takes precedence, so any errors sent alongside it are ignored.
            if (paymentId != null) {
                // Two-step means the uuid equals PaymentExecutionSuccessNeedsSecondSignature, the
                // variant name the execute mutations select.
                val isTwoStepPayment = "PaymentExecutionSuccessNeedsSecondSignature" == uuid
                source = PaymentServiceImpl.resolveInstantPayment(
                    gateway,
                    paymentId,
                    paymentPriority,
                    isTwoStepPayment,
                    input
                )
            } else if (errors != null) {
                // Errors on PAYMENT_PRIORITY are dropped regardless of case, so payment_priority
                // goes too. If every error is dropped, the failure carries an empty list.
                val responseErrors = errors
                    .filter { !it.referenceField.equals(
                        other = "PAYMENT_PRIORITY",
                        ignoreCase = true
                    ) }
                    .map { it.toErrorDetails() }
                source = w_2.z(
                    PaymentResult.PaymentFailure(
                        paymentPriority,
                        responseErrors
                    )
                )
            } else {
                // Neither an id nor errors is present. Inside an RxJava operator, this exception
                // becomes the stream's error.
                throw IllegalStateException("Invalid response data")
            }
        } else if (response is GraphQlResult.Errors) {
            // GraphQL-level errors keep only their messages, wrapped with right. A Failure's cause
            // is wrapped with left instead.
            val responseErrors = response
                .errors
                .map { it.message }
            source = w_2.z(
                PaymentResult.PaymentNetworkError(
                    errorPriority,
                    right(responseErrors)
                )
            )
        } else {
            if (response !is GraphQlResult.Failure) {
                throw IllegalStateException("Network response is not an error")
            }
            source = w_2.z(
                PaymentResult.PaymentNetworkError(
                    errorPriority,
                    left(response.cause)
                )
            )
        }
        return source
    }
}
