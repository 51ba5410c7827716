/*
 * Rx filter that lets a transaction event through only while the app is in the foreground; the
 * event itself is never inspected.
 */
package app.wallet5

import com.belleto.mobile.business.cards.wallet.payment.WalletPaymentInteractorImpl
import io.reactivex.functions.Predicate

internal class ReadyPredicate(
    private val interactor: WalletPaymentInteractorImpl
) : Predicate<WalletPaymentTransactionEvent> {
    override fun test(it: WalletPaymentTransactionEvent): Boolean {
        return interactor.activityLifecycleMonitor.isForeground()
    }
}
