/*
 * Builds the customer selection screen's router from a SessionExpiryListener. getRouter passes the
 * listener to componentBuilder.withDependencies, builds the component and returns its router.
 * setListener must be called before getRouter.
 */
package app.customer.selection

import app.architect.Router
import app.architect.RouterProvider
import app.factory.customerselection.SessionExpiryListener
import customerselection.CustomerSelectionFeature

class CustomerSelectionScreenBuilder(private val componentBuilder: CustomerSelectionFeature.Builder) : RouterProvider {

    private var listener: SessionExpiryListener? = null

    override fun getRouter(): Router {
        // If setListener was never called, this throws IllegalArgumentException with this message.
        return requireNotNull(listener) { "Cannot display customer selection without listener" }
            .let(componentBuilder::withDependencies)
            .build()
            .router
    }

    /**
     * Returns the same builder for chaining. A later call replaces the stored listener.
     */
    fun setListener(listener: SessionExpiryListener): CustomerSelectionScreenBuilder = this.apply {
        this.listener = listener
    }
}
