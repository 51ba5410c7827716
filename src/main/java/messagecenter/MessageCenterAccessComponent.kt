/*
 * Provides the message center access router by building the processor component anew on each
 * getRouter call, with no extra setup.
 */
package messagecenter

import app.architect.Router as AppRouter
import app.architect.RouterProvider
import app.factory.processor.ProcessorComponent

class MessageCenterAccessComponent(
    private val componentBuilder: ProcessorComponent.Builder
) : RouterProvider {

    override fun getRouter(): AppRouter {
        return componentBuilder
            .build()
            .router()
    }

}
