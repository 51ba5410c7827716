/*
 * Builds the wallet payment background router once a WalletPaymentBackNavigation parent has been
 * stored through setListener, which must be called before getRouter.
 */
package app.wallet

import app.architect.Router
import app.architect.RouterProvider
import app.wallet5.WalletPaymentBackNavigation
import walletbackground.WalletPaymentBackgroundComponent

class WalletPaymentBackgroundBuilder(
        private val componentBuilder: WalletPaymentBackgroundComponent.Builder
) : RouterProvider {

    private var parentNode: WalletPaymentBackNavigation? = null

    /**
     * When no parent is stored, getRouter throws IllegalArgumentException instead of building the
     * component.
     */
    override fun getRouter(): Router =
            parentNode?.let { p ->
                componentBuilder
                        .setParentNode(p)
                        .build()
                        .router
            } ?: throw IllegalArgumentException("Cannot display wallet payment background without parent node")

    fun setListener(listener: WalletPaymentBackNavigation): WalletPaymentBackgroundBuilder {
        this.parentNode = listener
        return this
    }
}
