/*
 * Builds the preferences node's router by handing the stored listener to the injected component
 * builder; setListener must run before getRouter, or getRouter throws IllegalArgumentException.
 */
package preferences

import app.architect.Router
import app.architect.RouterProvider
import app.di.NodeComponent
import app.overview.nodes.ReloadableView

class PreferenceNodeBuilder(private val componentBuilder: NodeComponent.Builder) : RouterProvider {

    override fun getRouter(): Router
        = componentBuilder
            .listener(
                requireNotNull(
                    listener,
                    { "Preferences node cannot be built without a listener" }
                )
            )
            .build()
            .router

    private var listener: ReloadableView? = null

    /**
     * Returns this so the call can be chained.
     */
    fun setListener(listener: ReloadableView): PreferenceNodeBuilder {
        this.listener = listener
        return this
    }
}
