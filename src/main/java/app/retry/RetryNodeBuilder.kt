/*
 * Collects a dismiss listener and render information through chained setters. It then hands both
 * to the component builder and returns the router of the built component.
 */
package app.retry

import app.architect.Router
import app.architect.RouterProvider
import app.common.dialog.Dismissible
import app.graph.GraphComponent

class RetryNodeBuilder(
    val componentBuilder: GraphComponent.ComponentBuilder
): RouterProvider {
    private var listener: Dismissible? = null
    private var information: RetryInformation? = null

    /**
     * Both setters must be called first; a missing listener or missing information throws
     * IllegalArgumentException, and the listener is checked first.
     */
    override fun getRouter(): Router
            = componentBuilder
        .listener(
            listener
                ?: throw IllegalArgumentException("Cannot display retry node without listener")
        )
        .information(
            information
                ?: throw IllegalArgumentException("Cannot display retry node without knowing how to render it")
        )
        .build()
        .router()

    fun setInformation(information: RetryInformation): RetryNodeBuilder {
        this.information = information
        return this
    }

    fun setListener(listener: Dismissible): RetryNodeBuilder {
        this.listener = listener
        return this
    }
}
