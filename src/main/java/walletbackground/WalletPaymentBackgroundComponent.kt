package walletbackground

import app.architect.Router
import app.wallet5.WalletPaymentBackNavigation

/**
 * The component of the wallet payment background node (WalletPaymentBackgroundBuilder builds it):
 * its router, built for the parent node that the node navigates back to.
 */
interface WalletPaymentBackgroundComponent {

    val router: Router

    interface Builder {
        fun setParentNode(parentNode: WalletPaymentBackNavigation): Builder

        fun build(): WalletPaymentBackgroundComponent
    }
}
