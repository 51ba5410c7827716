/*
 * Predicate over Unit signals that passes only while the interactor's activity lifecycle monitor
 * reports the foreground. The Unit value itself is ignored.
 */
package app.wallet5

import com.belleto.mobile.business.cards.wallet.payment.WalletPaymentInteractorImpl
import io.reactivex.functions.Predicate

private class WalletPaymentEnabledPredicate(
    private val interactor: WalletPaymentInteractorImpl
) : Predicate<Unit> {

    override fun test(t: Unit): Boolean {
        return t.isEnabled()
    }

    private fun Unit.isEnabled(): Boolean {
        return interactor.activityLifecycleMonitor.isForeground()
    }

}
