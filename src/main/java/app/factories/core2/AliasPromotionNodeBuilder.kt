/*
 * Supplies the alias promotion router: the caller must call setListener before getRouter, which
 * passes that listener into a fresh component and returns the component's node.
 */
package app.factories.core2

import app.aliaspromotion.AliasPromotionListener
import app.aliaspromotion.di.AliasPromotionComponent
import app.architect.Router
import app.architect.RouterProvider

class AliasPromotionNodeBuilder(
        private val componentBuilder: AliasPromotionComponent.Builder
) : RouterProvider {
    private var listener: AliasPromotionListener? = null

    fun setListener(listener: AliasPromotionListener) = apply { this.listener = listener }

    override fun getRouter(): Router {
        // Fails fast rather than building a component with no listener; a builder that never had
        // setListener called throws on every getRouter call.
        val parentListener = listener
                ?: throw IllegalArgumentException("Cannot build alias promotion node without a listener")

        return componentBuilder
                .listener(parentListener)
                .build()
                .node()
    }
}
