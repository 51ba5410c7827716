/*
 * Stores two callbacks set through chained setters and, on getRouter, passes them to the node
 * module builder and returns the router of the module it builds; the attached callback defaults to
 * a no-op.
 */
package app.wiring.media

import app.architect.Router
import app.architect.RouterProvider
import app.di.api.CustomerModule
import app.di.api.NodeModule

class CustomerNodeBuilder internal constructor(
    private val componentBuilder: NodeModule.NodeModuleBuilder
) : RouterProvider {

    private var buildCallback: ((CustomerModule) -> List<Router>)? = null
    private var attachedCallback: (List<Router>) -> Unit = {}

    override fun getRouter(): Router
        {
            // Throws IllegalArgumentException with this message if withBuildCallback was not
            // called before getRouter.
            val badCallback = requireNotNull(buildCallback) {
                "Customer node built with no callback for building nodes for further routing"
            }
            // @formatter:off
            return componentBuilder
                .withBuildCallback(badCallback)
                .withAttachedCallback(attachedCallback)
                .build()
                .router
        }

    fun withBuildCallback(block: (CustomerModule) -> List<Router>) = apply {
        buildCallback = block
    }

    fun withAttachedCallback(block: (List<Router>) -> Unit) = apply {
        attachedCallback = block
    }
}
