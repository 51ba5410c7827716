package alias.linking

import app.alias.factory.TalvaNixListener
import app.architect.Router
import app.architect.RouterProvider
import app.factories.secondary.TalvaNixComponent

internal class TalvaNixBuilder(
    private val componentBuilder: TalvaNixComponent.Builder
) : RouterProvider {

    private var listener: TalvaNixListener? = null

    /**
     * Throws IllegalArgumentException unless withListener was called first, since the component
     * cannot be built without a listener.
     */
    override fun getRouter(): Router {
        return componentBuilder
            .listener(
                listener
                    ?: throw IllegalArgumentException("Alias linking node cannot be built without a listener")
            )
            .build()
            .router
    }

    /**
     * Returns this builder so the listener can be set in a call chain before getRouter.
     */
    fun withListener(listener: TalvaNixListener): TalvaNixBuilder {
        this.listener = listener

        return this
    }
}
