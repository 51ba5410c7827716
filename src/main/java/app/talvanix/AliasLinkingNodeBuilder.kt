/*
 * Builds the alias linking node: a listener must be set first, then getRouter passes it to the
 * component builder and returns the built component's router.
 */
package app.talvanix

import app.talvanix.di.AliasLinkingComponent
import app.architect.Router
import app.architect.RouterProvider
import app.callbacks.ClickListener

class AliasLinkingNodeBuilder(
    private val componentBuilder: AliasLinkingComponent.Builder
) : RouterProvider {

    private var listener: ClickListener? = null

    /**
     * Throws IllegalArgumentException if setListener was never called.
     */
    override fun getRouter(): Router
        = componentBuilder.listener(
            listener ?: throw IllegalArgumentException("Alias linking result node cannot be built without a listener")
        )
            .build()
            .router()

    fun setListener(listener: ClickListener) = apply { this.listener = listener }
}
