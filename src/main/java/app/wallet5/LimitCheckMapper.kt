/*
 * Decides, once the transaction limit is known, whether a successful payment must be written to
 * the wallet log: amounts above the limit are persisted as a payment event, and all others
 * complete at once.
 */
package app.wallet5

import app.wallet4.PaymentEvent
import com.belleto.mobile.business.cards.wallet.payment.WalletPaymentInteractorImpl
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class LimitCheckMapper(
    private val event: WalletPaymentTransactionEvent.Success,
    private val interactor: WalletPaymentInteractorImpl
) : Function<Double, CompletableSource> {
    override fun apply(lvtMaxLimit: Double): CompletableSource {
        // The comparison is strict. With a limit of 50.0, an amount of 50.0 completes without
        // logging, while 50.01 is persisted. The card id comes from the interactor, not from the
        // event.
        return if (event.amount > lvtMaxLimit) {
            interactor.walletLogRepository.persist(
                PaymentEvent.Payment(
                    paymentCardId = interactor.selectedCardId,
                    transactionId = event.transactionId,
                    amount = event.amount,
                    currency = event.currency,
                    merchantAndLocation = event.merchantAndLocation
                )
            )
        } else Completable.complete()
    }
}
