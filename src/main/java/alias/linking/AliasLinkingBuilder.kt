/*
 * Creates the alias linking router from a component builder; withListener must be called before
 * getRouter, which otherwise throws IllegalArgumentException.
 */
package alias.linking

import app.alias.factory.AliasLinkingListener
import app.architect.Router
import app.architect.RouterProvider
import app.factories.secondary.AliasLinkingComponent

internal class AliasLinkingBuilder(
    private val componentBuilder: AliasLinkingComponent.Builder
) : RouterProvider {

    /**
     * Stays set after getRouter, so later routers reuse the same listener until withListener
     * replaces it.
     */
    private var listener: AliasLinkingListener? = null

    override fun getRouter(): Router {
        return componentBuilder
            .listener(
                listener
                    ?: throw IllegalArgumentException("Alias linking node cannot be built without a listener")
            )
            .build()
            .router
    }

    fun withListener(listener: AliasLinkingListener): AliasLinkingBuilder {
        this.listener = listener

        return this
    }
}
