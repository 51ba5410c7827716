/*
 * Implements PaymentRequestRepository on top of PaymentRequestApi. Each call builds its query
 * through the extension functions, applies retryNetworkSingle, and passes the GraphQlResult to a
 * function given to t that returns a new w_2. Creating a request turns the returned id into a link
 * under the country's base URL. Loading a request hands the result to PaymentRequestFetchMapper.
 */
package app.di.auth

import app.locale.CountryEndpointDelegate
import app.payment.request.PaymentRequestCreationInput
import app.payment.request.PaymentRequestRepository
import b40.w_2
import com.belleto.mobile.business.transfer.payment.PaymentInput
import functional.util.Outcome
import functional.util.QueryResultWithRawData as PaymentResult
import functional.util.left
import functional.util.right
import network.GraphQlResult
import network.retryNetworkSingle

/**
 * configuration is used only to get baseUrl() for the created link.
 */
class PaymentRequestRepositoryImpl(
    private val configuration: CountryEndpointDelegate,
    private val paymentRequestService: PaymentRequestApi
) : PaymentRequestRepository {

    /**
     * For example, a baseUrl() of B and an id of 42 give Success data "B/pay?id=42".
     */
    override fun createPaymentRequest(input: PaymentRequestCreationInput): w_2<PaymentResult> =
        paymentRequestService.createPaymentRequest(
            accountIban = input.accountIban,
            amount = input.amount,
            currency = input.currency,
            description = input.description
        )
            .retryNetworkSingle()
            .t {
                when (it) {
                    is GraphQlResult.Success -> {
                        // A null id means the mutation returned its failure fragment.
                        if (it.value.paymentRequestId != null) {
                            w_2.z(
                                PaymentResult.Success(
                                    data = "${configuration.baseUrl()}/" +
                                            "pay?id=${it.value.paymentRequestId}"
                                )
                            )

                        } else {
                            // If errors is also null, error() throws IllegalStateException instead
                            // of returning an Error result.
                            w_2.z(
                                PaymentResult.Error(
                                    it.value.errors
                                        ?.map { error -> error.message }
                                        ?.right()
                                        ?: error(
                                            message = "Invalid payment request creation response"
                                        )
                                )
                            )
                        }
                    }

                    is GraphQlResult.Errors -> w_2.z(
                        PaymentResult.Error(
                            it.errors.map { errorDetails -> errorDetails.message }.right()
                        )
                    )

                    is GraphQlResult.Failure -> w_2.z(PaymentResult.Error(it.cause.left()))
                }
            }

    /**
     * A new mapper is created for each call. It holds no state.
     */
    override fun loadPaymentInput(paymentId: String): w_2<Outcome<PaymentInput>> =
        paymentRequestService.fetchPaymentRequest(paymentId = paymentId)
            .retryNetworkSingle()
            .t(PaymentRequestFetchMapper()::mapFetchResponse)
}
