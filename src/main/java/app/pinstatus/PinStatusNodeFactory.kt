/*
 * Builds the pin status router from a pin component and passes the stored listener in as its
 * navigation params. setListener must be called before getRouter, or IllegalArgumentException is
 * thrown.
 */
package app.pinstatus

import app.architect.Router
import app.architect.RouterProvider
import app.overview.nodes.NodeView
import pin.PinComponent

class PinStatusNodeFactory(
    private val componentBuilder: PinComponent.Builder
) : RouterProvider {

    private var listener: NodeView? = null

    override fun getRouter(): Router =
        componentBuilder
            .setNavigationParams(listener ?: throw IllegalArgumentException("Cannot build pin status preference node without a listener"))
            .build().router

    // region Action

    fun setListener(listener: NodeView) = apply {
        // apply returns this factory, so setListener can be chained straight into getRouter.
        this.listener = listener
    }

    // endregion
}
