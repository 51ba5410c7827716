package app.savings.goal

import app.architect.Router
import app.architect.RouterProvider
import app.factory.savingsgoal.ScannerView
import savingsgoal.SavingsGoalEditComponent

/**
 * Factory responsible for creating the savings goal edit node.
 *
 * @property builder component builder provided by Dagger.
 *
 * The account id and the listener have to be set before the router is requested.
 */
class SavingsGoalEditNodeFactory(
    private val builder: SavingsGoalEditComponent.Builder
) : RouterProvider {

    private var accountId: String? = null
    private var listener: ScannerView? = null

    /**
     * The account id is checked before the listener, so when both are missing the message names
     * the account id. Both cases throw IllegalArgumentException.
     */
    override fun getRouter(): Router {
        return builder
            .accountId(
                accountId ?: throw IllegalArgumentException("Cannot build savings goal edit node without account id")
            )
            .listener(
                listener ?: throw IllegalArgumentException("Cannot build savings goal edit node without a listener")
            )
            .build()
            .router()
    }

    /**
     * Returns this for chaining. A later call replaces the earlier id.
     */
    fun setAccountId(accountId: String): SavingsGoalEditNodeFactory {
        this.accountId = accountId
        return this
    }

    fun setListener(listener: ScannerView): SavingsGoalEditNodeFactory {
        this.listener = listener
        return this
    }
}
