/*
 * Builds the user privacy preference router: setListener stores a NodeView, and getRouter, which
 * throws IllegalArgumentException if none was set, passes it to the component builder as navigator
 * and returns the built component's router.
 */
package app.cleardata

import app.architect.Router
import app.architect.RouterProvider
import app.overview.nodes.NodeView
import userdata.UserDataComponent

class PrivacyPreferenceBuilder(
    private val componentBuilder: UserDataComponent.Builder
) : RouterProvider {

    private var listener: NodeView? = null

    fun setListener(listener: NodeView): PrivacyPreferenceBuilder {
        this.listener = listener
        return this
    }

    override fun getRouter(): Router {
        val listener = requireNotNull(this.listener) { "User privacy preference node cannot be built without a listener" }
        val component = componentBuilder
            .withNavigator(listener)
            .build()

        return component.router
    }
}
