package account.selection

import app.architect.Router
import app.architect.RouterProvider
import app.network2.ScreenComponent
import functional.util.optionalOf

/**
 * Builds the account selection node over its component: the listener hears of the account that
 * is chosen, and the given account id, if any, is the one selected first.
 */
class AccountSelectionBuilder(private val componentBuilder: ScreenComponent.Builder) : RouterProvider {

    private var listener: AccountCallback? = null

    private var accountId: String? = null

    fun listener(listener: AccountCallback): AccountSelectionBuilder = apply { this.listener = listener }

    fun accountId(accountId: String?): AccountSelectionBuilder = apply { this.accountId = accountId }

    override fun getRouter(): Router = componentBuilder
        .withConfig(requireNotNull(listener) { "Cannot build account selection node without a listener" })
        .withSource(optionalOf(accountId))
        .build()
        .router
}
