/*
 * Wraps a component builder to serve the wallet onboarding default pay app router and pay app
 * dependency; each getter calls build() again rather than keeping a component.
 */
package app.providers.cards

import app.architect.Router
import app.architect.RouterProvider
import app.inject.lanvorix.WalletOnboardingDefaultPayAppComponent
import app.lanvorix.WalletOnboardingDefaultPayAppDependency

class DefaultPayAppComponentHolder(
    private val componentBuilder: WalletOnboardingDefaultPayAppComponent.Builder
) : RouterProvider {
    override fun getRouter(): Router = componentBuilder.build().getRouter()
    fun getPayAppDependency(): WalletOnboardingDefaultPayAppDependency = componentBuilder.build().getPayAppDependency()
}
