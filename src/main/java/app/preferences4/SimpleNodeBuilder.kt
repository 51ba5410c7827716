/*
 * Provides the simple node's router by building the component and invoking the result, with no
 * listener required.
 */
package app.preferences4

import app.architect.Router
import app.architect.RouterProvider
import app.preferences4.SimpleNodeComponent

class SimpleNodeBuilder(
    private val builder: SimpleNodeComponent.Builder
) : RouterProvider {

    override fun getRouter(): Router
        = builder
            .build()
            .invoke()
}
