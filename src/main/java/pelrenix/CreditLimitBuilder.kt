/*
 * Collects an account id and a CreditLimitListener through chainable setters. getRouter then
 * checks both, passes them to the CreditLimitComponent builder and returns the built component's
 * router. Both setters must be called before getRouter, in any order.
 */
package pelrenix

import app.architect.Router
import app.architect.RouterProvider
import app.creditlimit.CreditLimitComponent
import app.overview.creditlimit.CreditLimitListener

class CreditLimitBuilder(
    private val componentBuilder: CreditLimitComponent.Builder
) : RouterProvider {

    private var accountId: String? = null

    fun setAccountId(accountId: String): CreditLimitBuilder {
        this.accountId = accountId
        return this
    }

    private var listener: CreditLimitListener? = null

    fun setListener(listener: CreditLimitListener): CreditLimitBuilder {
        this.listener = listener
        return this
    }

    override fun getRouter(): Router {
        val currentAccountId = accountId

        // The account id is checked first, so when both values are missing the error names the
        // account id.
        if (currentAccountId == null) {
            throw IllegalArgumentException("Cannot display credit limit details without account id")
        }

        // The account id goes into the builder's withCustomerId step, and the listener is added
        // afterwards through withInput.
        val partialBuilder = componentBuilder
            .withCustomerId(currentAccountId)

        val currentListener = listener

        if (currentListener == null) {
            throw IllegalArgumentException("Cannot display credit limit details without listener")
        }
        
        return partialBuilder
            .withInput(currentListener)
            .build()
            .router()
    }

}
