/*
 * Assembles the wallet payment router from three values: a parent PaymentResultView, an Either
 * input and a card-selectable flag, all handed to the config component builder. setParentNode and
 * setInput must both be called before getRouter.
 */
package app.payments.factory

import app.architect.Router
import app.architect.RouterProvider
import app.wallet5.PaymentResultView
import app.wallet5.WalletPaymentTransactionEvent
import feature.config.ConfigComponent
import functional.util.Either

class WalletPaymentBuilder(private val componentBuilder: ConfigComponent.Builder) : RouterProvider {

    private var input: Either<String, WalletPaymentTransactionEvent>? = null
    private var parentNode: PaymentResultView? = null
    /**
     * Stays false until setInput, which sets it together with input.
     */
    private var cardSelectable: Boolean = false

    override fun getRouter(): Router {
        // The parent node is checked first, so when neither value is set, the parent-node message
        // is the one thrown.
        return componentBuilder
            .setConfigSource(parentNode ?: throw IllegalArgumentException("Cannot display wallet payment without parent node"))
            .setStorage(input ?: throw IllegalArgumentException("Cannot display wallet payment without input"))
            .setDebugMode(cardSelectable)
            .build()
            .router
    }

    fun setInput(input: Either<String, WalletPaymentTransactionEvent>, cardSelectable: Boolean): WalletPaymentBuilder = apply {
        this.input = input
        this.cardSelectable = cardSelectable
    }

    fun setParentNode(parentNode: PaymentResultView): WalletPaymentBuilder = apply {
        this.parentNode = parentNode
    }
}
