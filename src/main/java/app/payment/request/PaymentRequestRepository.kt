/*
 * Creates payment requests and loads the payment input stored under an id, each returning a w_2
 * that wraps the result.
 */
package app.payment.request

import b40.w_2
import com.belleto.mobile.business.transfer.payment.PaymentInput
import functional.util.DataResult
import functional.util.QueryResultWithRawData as PaymentResult

interface PaymentRequestRepository {

    fun createPaymentRequest(input: PaymentRequestCreationInput): w_2<PaymentResult>

    fun loadPaymentInput(id: String): w_2<DataResult<PaymentInput>>
}
