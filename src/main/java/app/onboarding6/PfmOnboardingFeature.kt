/*
 * Wraps a component builder and a boolean check into an OnboardingPlugin with a fixed key, router
 * class and layout id. The enabled check is passed through untouched, so whether onboarding
 * applies is left entirely to the supplied provider.
 */
package app.onboarding6

import app.architect.Router
import app.di.overview.ErrorView
import app.router.StreamProvider
import io.reactivex.Single
import kotlin.reflect.KClass
import onboarding.plugins.OnboardingPlugin
import pfm.onboarding.PfmComponentProvider
import prilaren.PluginHost

object PfmOnboardingFeature {

    @JvmStatic
    fun create(
        onboardingBuilder: PfmComponentProvider,
        isOnboardingNeeded: StreamProvider<Single<Boolean>>,
    ): OnboardingPlugin = object : OnboardingPlugin {

        override val enabledFlow: StreamProvider<Single<Boolean>>
            get() = isOnboardingNeeded

        override val routerClass: KClass<*>
            get() = ErrorView::class

        // Returns a lambda with PluginHost as receiver. The receiver is not used, and each
        // invocation calls onboardingBuilder.build() again.
        override fun createRouterBuilder(): PluginHost.() -> Router = {
            onboardingBuilder.build()
        }

        override val key: String
            get() = "feature_pfm_initial_onboarding"

        override val layoutResId: Int
            get() = 5
    }
}
