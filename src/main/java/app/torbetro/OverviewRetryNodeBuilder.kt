/*
 * Builds the overview retry router once both a retry listener and rendering information have been
 * set through the chained setters, in either order. getRouter otherwise throws
 * IllegalArgumentException, checking the listener first. Each getRouter call builds a new
 * component, passing the listener to its presenters and the information to its views.
 */
package app.torbetro

import app.architect.Router
import app.architect.RouterProvider
import app.di.dispatch.RegistryComponent
import app.retry3.Retryable

class OverviewRetryNodeBuilder(
    private val componentBuilder: RegistryComponent.RegistryComponentBuilder
) : RouterProvider {

    private lateinit var retryListener: Retryable
    private lateinit var information: OverviewRetryInformation

    override fun getRouter(): Router {
        if (!::retryListener.isInitialized) {
            throw IllegalArgumentException("Cannot display overview retry node without listener")
        }
        if (!::information.isInitialized) {
            throw IllegalArgumentException("Cannot display overview retry node without knowing how to render it")
        }
        return componentBuilder
            .withPresenters(retryListener)
            .withViews(information)
            .build()
            .router
    }

    fun setInformation(information: OverviewRetryInformation): OverviewRetryNodeBuilder {
        this.information = information
        return this
    }

    fun setRetryListener(listener: Retryable): OverviewRetryNodeBuilder {
        this.retryListener = listener
        return this
    }
}
