package walletauth

import app.architect.Router
import signature.SignatureCallback
import state.StateHolder

/**
 * The component of the wallet payment's authentication prompt (WalletPaymentAuthenticationBuilder
 * builds it): its node, for the listener that the signing's outcome goes to.
 */
interface WalletPaymentAuthenticationComponent : StateHolder<Router> {

    interface Builder {
        fun setListener(listener: SignatureCallback): Builder

        fun build(): WalletPaymentAuthenticationComponent
    }
}
