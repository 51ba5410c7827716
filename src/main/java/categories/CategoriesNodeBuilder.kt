/*
 * Builds the categories node component from a plugin host listener and returns its router.
 */
package categories

import app.architect.Router
import app.architect.RouterProvider
import prilaren.PluginHost

class CategoriesNodeBuilder(
    private val componentBuilder: CategoriesNodeComponent.Builder
) : RouterProvider {

    private var listener: PluginHost? = null

    /**
     * Throws IllegalArgumentException if setListener was not called first.
     */
    override fun getRouter(): Router {
        return componentBuilder
            .listener(listener ?: throw IllegalArgumentException("Cannot build pfm categories node without a listener"))
            .build()
            .router
    }

    /**
     * Returns the builder for chaining.
     */
    fun setListener(listener: PluginHost) = apply {
        this.listener = listener
    }
}
