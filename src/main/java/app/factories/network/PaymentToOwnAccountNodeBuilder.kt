/*
 * Builds the pay-to-own-account router once the caller has set both a listener and a recipient
 * account id. It passes both into the component builder and returns the node.
 */
package app.factories.network

import app.transfer2.PaymentScreenBuilder
import app.architect.Router
import app.ownaccount.di.PaymentToOwnAccountComponent
import business.ownaccount.PaymentListener

class PaymentToOwnAccountNodeBuilder(
        private val componentBuilder: PaymentToOwnAccountComponent.Builder
) : PaymentScreenBuilder {
    private var accountId: String? = null
    private var listener: PaymentListener? = null

    override fun withSource(listener: PaymentListener): PaymentToOwnAccountNodeBuilder = apply {
        this.listener = listener
    }

    /**
     * The value given to withPaymentId is stored as the recipient account id.
     */
    override fun withPaymentId(accountId: String): PaymentToOwnAccountNodeBuilder = apply {
        this.accountId = accountId
    }

    /**
     * The account id is checked before the listener, so with neither set the account id error is
     * the one thrown.
     */
    override fun getRouter(): Router = componentBuilder
            .accountId(accountId
                    ?: throw IllegalArgumentException("Cannot build payment to own account node without knowing recipient account id")
            )
            .listener(listener
                    ?: throw IllegalArgumentException("Cannot build payment to own account node without a listener")
            )
            .build()
            .node()
}
