/*
 * Builds the shortcut node from a component builder, and withListener must set a plugin host
 * before getRouter is called.
 */
package app.receipt

import app.architect.Router
import app.architect.RouterProvider
import shortcut.ShortcutNodeComponent
import prilaren.PluginHost

class ShortcutNodeBuilder(
    private val builder: ShortcutNodeComponent.Builder
) : RouterProvider {

    private var listener: PluginHost? = null

    /**
     * With no listener set, requireNotNull throws IllegalArgumentException. The listener stays
     * stored, so repeated calls to getRouter reuse it.
     */
    override fun getRouter(): Router
        = requireNotNull(
            listener, { "Cannot build shortcut node without listener" }
        ).let { safelyNonNullListener ->
            builder
                .with(safelyNonNullListener)
                .build()
                .invoke()
        }

    fun withListener(listener: PluginHost): ShortcutNodeBuilder = apply {
        this.listener = listener
    }
}
