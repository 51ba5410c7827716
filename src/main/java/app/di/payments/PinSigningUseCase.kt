/*
 * Signs a payment with a PIN through the repository and maps the query result to a SigningStatus.
 */
package app.di.payments

import app.payment.PaymentRepository
import app.router.ResultMapper
import functional.util.QueryResult
import io.reactivex.Single

class PinSigningUseCase(
    private val paymentRepository: PaymentRepository
) : ResultMapper<PinSigningInfo, Single<SigningStatus>> {

    override fun invoke(info: PinSigningInfo): Single<SigningStatus> = paymentRepository
        .signWithPin(paymentToken = info.paymentToken, password = info.password)
        .map { toPinSigningStatus(it) }

    companion object {

        private fun toPinSigningStatus(
            queryResult: QueryResult
        ): SigningStatus = when (queryResult) {
            // An ErrorResult keeps its error; any other non-success result becomes Failed with the
            // default empty Right list.
            QueryResult.Success -> SigningStatus.Success
            is QueryResult.ErrorResult -> SigningStatus.Failed(queryResult.error)
            else -> SigningStatus.Failed()
        }
    }
}
