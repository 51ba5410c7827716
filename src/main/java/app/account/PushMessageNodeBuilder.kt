/*
 * Builds the push message node from a component builder, which needs a plugin host set through
 * withListener before getRouter is called.
 */
package app.account

import app.architect.Router
import app.architect.RouterProvider
import pushmessage.PushMessageNodeComponent
import prilaren.PluginHost

class PushMessageNodeBuilder(
    private val builder: PushMessageNodeComponent.Builder
) : RouterProvider {

    private var listener: PluginHost? = null

    /**
     * With no listener set, requireNotNull throws IllegalArgumentException with the message below.
     * Otherwise the listener goes to the component builder and the built result is invoked.
     */
    override fun getRouter(): Router
        = requireNotNull(
            listener, { "Cannot build push message handling node without listener" }
        ).let { safelyNonNullListener ->
            builder
                .with(safelyNonNullListener)
                .build()
                .invoke()
        }

    fun withListener(listener: PluginHost): PushMessageNodeBuilder = apply {
        this.listener = listener
    }
}
