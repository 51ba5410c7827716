/*
 * Collects a listener and an account id through chained setters, then builds a router by passing
 * them to the plugins component factory. Both setters must be called before getRouter, because
 * requireNotNull throws IllegalArgumentException with the given message if either value is still
 * null.
 */
package app.overview.accountpreferences

import app.architect.Router
import app.architect.RouterProvider
import app.messaging.Refreshable
import feature.plugins.PluginsComponent

class AccountPreferencesNodeBuilder(
        private val componentBuilder: PluginsComponent.PluginsComponentFactory,
) : RouterProvider {

    private var listener: Refreshable? = null
    private var accountId: String? = null

    override fun getRouter(): Router {
        return componentBuilder
                .withConfig(requireNotNull(listener) { "Cannot build account preferences node without a listener" })
                .withName(requireNotNull(accountId) { "Cannot build account preferences node without account id" })
                .create()
                .router
    }

    /**
     * apply returns this builder, so calls such as setAccountId(id).setListener(l).getRouter() can
     * be chained.
     */
    fun setAccountId(accountId: String) = apply { this.accountId = accountId }
    fun setListener(listener: Refreshable) = apply { this.listener = listener }
}
