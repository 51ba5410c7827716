/*
 * Collects an account id and an exchange listener through chainable setters, then builds the
 * saving-withdraw component from them and returns its router. Both values must be set before
 * getRouter is called; if either is missing, it throws IllegalArgumentException.
 */
package prinevik

import app.architect.Router
import app.architect.RouterProvider
import app.exchange.ExchangeListenerRegistry
import data.injection.SavingWithdrawComponent

class SavingWithdrawBuilder(
    private val componentBuilder: SavingWithdrawComponent.SavingWithdrawComponentBuilder
) : RouterProvider {

    private var accountId: String? = null

    private var listener: ExchangeListenerRegistry? = null

    override fun getRouter(): Router {
        // The account id is checked first, so when both values are missing the error names the
        // account id.
        val accountId1 = accountId ?: throw IllegalArgumentException("Cannot build saving withdraw node without account id")
        return componentBuilder.withAccount(accountId1)
            .withListener(listener ?: throw IllegalArgumentException("Cannot build saving withdraw node without a listener"))
            .build()
            .savingWithdrawRouter()
    }

    fun withAccountId(accountId: String) = this.apply { this.accountId = accountId }

    fun withListener(listener: ExchangeListenerRegistry) = this.apply { this.listener = listener }

}
