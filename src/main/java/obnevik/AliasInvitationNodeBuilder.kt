/*
 * Builds the alias invitation router from the component builder with a ConfirmationListener. That
 * listener must be set through setListener first, or getRouter throws IllegalArgumentException.
 */
package obnevik

import alias.AliasComponent
import app.cydetix.ConfirmationListener
import app.architect.Router
import app.architect.RouterProvider

class AliasInvitationNodeBuilder(private val componentBuilder: AliasComponent.Builder) : RouterProvider {

    override fun getRouter(): Router {
        return componentBuilder.listener(listener ?: throw IllegalArgumentException("Cannot build alias invitation node without a listener"))
            .build()
            .router
    }

    private var listener: ConfirmationListener? = null

    /**
     * Returns this so the call can be chained straight into getRouter.
     */
    fun setListener(listener: ConfirmationListener): AliasInvitationNodeBuilder {
        this.listener = listener
        return this
    }

}
