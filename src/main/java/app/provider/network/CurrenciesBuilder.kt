/*
 * Collects the account id, optional account name and listener for the currencies screen, then
 * builds its component and returns the router.
 */
package app.provider.network

import accounts.AccountsComponent
import app.architect.Router
import app.architect.RouterProvider
import functional.util.Absent
import functional.util.Optional
import functional.util.optionalOf
import app.overview.OverviewListener

class CurrenciesBuilder(private val componentBuilder: AccountsComponent.Builder) : RouterProvider {
    private var accountId: String? = null
    private var accountName: Optional<String> = Absent
    private var listener: OverviewListener? = null

    fun setAccountId(accountId: String): CurrenciesBuilder {
        this.accountId = accountId
        return this
    }

    fun setAccountName(accountName: String): CurrenciesBuilder {
        // Wraps the name with optionalOf; without this call the component gets Absent for its
        // titles.
        this.accountName = optionalOf(accountName)
        return this
    }

    fun setListener(listener: OverviewListener): CurrenciesBuilder {
        this.listener = listener
        return this
    }

    /**
     * Account id and listener must be set, or requireNotNull throws IllegalArgumentException. The
     * listener is passed as the component's repository and the name as its titles.
     */
    override fun getRouter(): Router {
        return componentBuilder
            .setAccountId(requireNotNull(accountId) {
                "Cannot display currencies without account id"
            })
            .setTitles(accountName)
            .setRepository(requireNotNull(listener) {
                "Cannot display currencies without listener"
            })
            .build().router
    }

}
