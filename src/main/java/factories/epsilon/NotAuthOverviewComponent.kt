/*
 * Supplies a router by building a new modules component on every getRouter call and returning that
 * component's router.
 */
package factories.epsilon

import app.architect.Router
import app.architect.RouterProvider
import app.feature.modules.ModulesComponent

class NotAuthOverviewComponent(
    private val componentBuilder: ModulesComponent.ModulesComponentBuilder
) : RouterProvider {

    override fun getRouter(): Router = componentBuilder.build().router

}
