/*
 * Narrows the injected onboarding plugins to the builder-bound keys, wraps them in a
 * PluginRegistry, and contributes the high-priority onboarding view to the ViewDetails set.
 */
package onboarding.plugins

import app.architect.PresenterFactory
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider
import onboardinglayout.OnboardingLayoutRes
import prilaren.PluginRegistry
import app.common.ViewDetails
import app.common.ViewListener
import viewdetails.ViewPriority

@Module
internal object OnboardingModule {

    /**
     * The order of the keys is irrelevant, and an empty key list gives an empty registry; e.g.
     * plugins with keys a, b and c and keys [c, a] keep a then c, in the plugin list's order.
     */
    @Provides
    @JvmStatic
    fun filterOnboardingPlugins(
        onboardingPlugins: List<@JvmSuppressWildcards OnboardingPlugin>,
        onboardingPluginKeys: List<String>,
    ): PluginRegistry {
        return PluginRegistry(
            onboardingPlugins.filter { it.key in onboardingPluginKeys }.toSet()
        )
    }

    @IntoSet
    @Provides
    @JvmStatic
    fun provideOnboardingView(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: Provider<Set<ViewListener>>
    ): ViewDetails = ViewDetails.PrioritizedViewDetails(
        layoutResId = OnboardingLayoutRes.main,
        priority = ViewPriority.HIGH,
        presenters = presenters,
        views = views
    )
}
