/*
 * Collects a listener and an account id through chained setters and hands both to the component
 * builder when a router is requested. Call setAccountId and setListener before getRouter, because
 * either value left null makes requireNotNull throw IllegalArgumentException with a message naming
 * it.
 */
package overview.saving.topup

import app.architect.Router
import app.architect.RouterProvider
import app.standingorder2.StandingOrderSaveListener
import app.regulartopup.RegularTopUpComponent

class RegularTopUpNodeBuilder(
    private val componentBuilder: RegularTopUpComponent.RegularTopUpComponentBuilder
) : RouterProvider {

    private var listener: StandingOrderSaveListener? = null
    private var accountId: String? = null

    /**
     * A new component is built on each call, using whatever values the setters last stored.
     */
    override fun getRouter(): Router =
        componentBuilder
            .withListener(requireNotNull(listener) {
                "Cannot build regular topup management node without a listener"
            })
            .withAccountId(requireNotNull(accountId) {
                "Cannot build regular topup management node without account id"
            })
            .build()
            .getRouter()

    fun setAccountId(accountId: String) = apply {
        this.accountId = accountId
    }

    fun setListener(listener: StandingOrderSaveListener) = apply {
        this.listener = listener
    }
}
