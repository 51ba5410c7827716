/*
 * Calls build on the ComponentBuilder on every getRouter call and returns the router of that
 * component.
 */
package app.factories.router

import app.architect.Router
import app.architect.RouterProvider
import app.component.ScreenComponent.ComponentBuilder

class ComponentProvider(
    private val componentBuilder: ComponentBuilder
) : RouterProvider
{
    override fun getRouter(): Router
    {
        return componentBuilder.build().router()
    }

}
