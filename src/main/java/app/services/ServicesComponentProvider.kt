/*
 * Supplies the services Router by calling build() on the injected component builder for every
 * request and returning that component's router.
 */
package app.services

import app.architect.Router
import app.architect.RouterProvider
import app.di.providers2.ServicesComponent

class ServicesComponentProvider(
    private val componentBuilder: ServicesComponent.ServicesComponentBuilder
) : RouterProvider {

    override fun getRouter(): Router {
        return componentBuilder
            .build()
            .router()
    }
}
