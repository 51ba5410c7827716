/*
 * Builds a plugin component configured with a customer module and returns its router. The module
 * must be set, through withCustomerModule or the public property, before getRouter is called.
 */
package torrofen

import app.architect.Router
import app.architect.RouterProvider
import app.di.api.CustomerModule
import app.plugins.PluginComponent

class CustomerBackgroundNodeBuilder(
    private val componentBuilder: PluginComponent.Builder
) : RouterProvider {

    var customerModule: CustomerModule? = null

    override fun getRouter(): Router {
        return componentBuilder
            .withConfig(
                customerModule ?: throw IllegalArgumentException("Selected customer background node cannot be built without customer module")
            )
            .build()
            .router
    }

    fun withCustomerModule(customerModule: CustomerModule): CustomerBackgroundNodeBuilder = apply { this.customerModule = customerModule }
}
