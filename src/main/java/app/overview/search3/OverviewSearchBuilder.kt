/*
 * Builds the overview search node's router from the injected component builder, once a Refreshable
 * listener has been supplied.
 */
package app.overview.search3

import app.architect.Router
import app.architect.RouterProvider
import app.factory.search.Refreshable
import component.OverviewSearchComponent.ComponentBuilder

class OverviewSearchBuilder(private val componentBuilder: ComponentBuilder) : RouterProvider {

    private var listener: Refreshable? = null

    /**
     * Throws IllegalArgumentException if setListener was not called first; each call builds a
     * fresh component.
     */
    override fun getRouter(): Router = (listener ?: throw IllegalArgumentException("Cannot build overview search node without a listener"))
            .let(componentBuilder::listener)
            .build()
            .router()

    fun setListener(listener: Refreshable) = apply {
        this.listener = listener
    }
}
