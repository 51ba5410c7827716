/*
 * Maps a GraphQL status-check result to a SingleSource of PaymentExecutionStatusCheckResult. Each
 * outcome is passed through w_2.z. A success that has a status becomes CheckSuccess or
 * CheckInProgress. Otherwise the response errors become a CheckFailure that carries their
 * messages. GraphQL errors become a CheckFailure with their messages, and a Failure becomes a
 * CheckFailure with an empty message list.
 */
package app.payment2

import app.payment2.PaymentServiceImpl.PaymentExecutionStatusCheckResult as PaymentExecutionCheckResult
import io.reactivex.SingleSource
import b40.w_2
import com.belleto.mobile.business.transfer.payment.PaymentExecutionCheckStatus
import com.belleto.mobile.data.transfer.payment.PaymentExecutionStatusCheckResponse
import functional.util.left
import functional.util.right
import io.reactivex.functions.Function
import network.GraphQlResult

@Suppress("RemoveExplicitTypeArguments")
private class PaymentExecutionStatusMapper<T, R: Any> : Function<GraphQlResult<PaymentExecutionStatusCheckResponse>, SingleSource<out PaymentExecutionCheckResult>> {

    override fun apply(result: GraphQlResult<PaymentExecutionStatusCheckResponse>): SingleSource<out PaymentExecutionCheckResult> {
        return when (result) {
            is GraphQlResult.Success -> {
                val data = result.value
                w_2.z(
                    if (data.status != null) {
                        // This when must name every PaymentExecutionCheckStatus value.
                        when (data.status) {
                            PaymentExecutionCheckStatus.SUCCESS -> PaymentExecutionCheckResult.CheckSuccess
                            PaymentExecutionCheckStatus.IN_PROGRESS -> PaymentExecutionCheckResult.CheckInProgress
                        }
                    } else {
                        // A success with neither a status nor errors throws IllegalStateException
                        // instead of giving a failure.
                        PaymentExecutionCheckResult.CheckFailure(data.errors?.map { it.message } ?: throw IllegalStateException("Invalid response data"))
                    }
                )
            }
            is GraphQlResult.Errors -> w_2.z(PaymentExecutionCheckResult.CheckFailure(result.errors.map { it.message }))
            is GraphQlResult.Failure -> w_2.z(PaymentExecutionCheckResult.CheckFailure(emptyList()))
        }
    }

}
