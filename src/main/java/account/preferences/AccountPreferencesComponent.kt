/*
 * Provides a router by calling build on the feature builder each time getRouter is called and
 * returning the built component's router.
 */
package account.preferences

import app.architect.Router
import app.architect.RouterProvider
import app.preferences2.AccountPreferencesFeature.AccountPreferencesFeatureBuilder

class AccountPreferencesComponent(
    private val componentBuilder: AccountPreferencesFeatureBuilder
) : RouterProvider {
    override fun getRouter(): Router {
        return componentBuilder.build().router
    }
}
