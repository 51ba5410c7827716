package app.event.di

import app.architect.Router
import app.payment.result.PaymentResultListener
import com.belleto.mobile.business.cards.wallet.payment.result.PaymentResult
import state.StateHolder

/**
 * The component of the wallet payment's result screen (WalletPaymentResultBuilder builds it): its
 * node, for one payment's result and the listener that its closing goes to.
 */
interface WalletPaymentResultComponent : StateHolder<Router> {

    interface Builder {
        fun listener(listener: PaymentResultListener): Builder

        fun result(result: PaymentResult): Builder

        fun build(): WalletPaymentResultComponent
    }
}
