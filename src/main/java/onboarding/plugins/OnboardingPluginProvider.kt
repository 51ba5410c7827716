/*
 * Plugin registered against AccountListView that hands the host to the onboarding watcher builder
 * and returns that builder's router.
 */
package onboarding.plugins

import app.accounts.AccountListView
import app.architect.Router
import kotlin.reflect.KClass
import app.onboarding4.OnboardingWatcherBuilder
import prilaren.Plugin
import prilaren.PluginHost

internal class OnboardingPluginProvider(
    private val onboardingBuilder: OnboardingWatcherBuilder
) : Plugin {

    override val routerClass: KClass<*>
        get() = AccountListView::class

    /**
     * setListener runs before router is read, so the router is taken from a builder that already
     * holds this host.
     */
    override fun createRouterBuilder(): (PluginHost) -> Router = { host ->
        onboardingBuilder
            .setListener(host)
            .router
    }
}
