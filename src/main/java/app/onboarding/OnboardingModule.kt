/*
 * Maps each injected onboarding plugin's key to its enabledFlow. When two plugins share a key, the
 * one later in the list wins.
 */
package app.onboarding

import io.reactivex.Single as w_2
import onboarding.plugins.OnboardingPlugin
import app.router.StreamProvider

object OnboardingModule {

    fun provideOnboardingPluginMap(
            onboardingPlugins: List<@JvmSuppressWildcards OnboardingPlugin>
    ): Map<String, StreamProvider<w_2<Boolean>>> = onboardingPlugins.associateBy(
            OnboardingPlugin::key,
            OnboardingPlugin::enabledFlow
    )
}
