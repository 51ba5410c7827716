/*
 * Exposes the profile router as a RouterProvider, calling build() on the profile component builder
 * for each request.
 */
package app.providers.session

import app.architect.Router
import app.architect.RouterProvider
import app.inject.module.ProfileComponent

class ProfileComponentHolder(
    private val componentBuilder: ProfileComponent.ProfileComponentBuilder
) : RouterProvider {
    override fun getRouter(): Router = componentBuilder.build().router
}
