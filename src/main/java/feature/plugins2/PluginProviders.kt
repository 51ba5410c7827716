/*
 * Module for PluginComponent that includes three further modules. It supplies the initial account
 * selection, the plugin registry and the navigation controller for the overview container.
 */
package feature.plugins2

import accounts.overview.OverviewDetailedInitialData
import accounts.overview.findOverviewDetailedPopTransitionTarget
import app.common.ViewDetails
import app.common.ViewListener
import app.architect.PresenterFactory
import app.feature3.FeatureRepository
import app.navigation.TransitionPair
import app.transition.ClipSlideTransition
import accountselection.AccountSelection
import accountselection.AccountSelectionViewModel
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import overview.OverviewIds
import prilaren.Plugin
import prilaren.PluginRegistry
import prilaren.createPluginRegistry

@Module(includes = [
    OverviewModule::class,
    PluginModule::class,
    RequestResultListenerProviders::class
])
object PluginProviders {

    /**
     * Unscoped, so each injection builds a new view model; the account from the initial data is
     * wrapped as a SingleAccount selection.
     */
    @Provides
    @JvmStatic
    fun provideInitialState(
        initialData: OverviewDetailedInitialData
    ): AccountSelectionViewModel =
        AccountSelectionViewModel(AccountSelection.SingleAccount(initialData.account))

    /**
     * The registry is built from the feature repository together with whatever Set<Plugin> is
     * bound; here that is the set from provideDefaultPlugins.
     */
    @Provides
    @JvmStatic
    fun provideFeatureManager(
        featureRepository: FeatureRepository,
        plugins: Set<@JvmSuppressWildcards Plugin>
    ): PluginRegistry = createPluginRegistry(
        featureRepository = featureRepository,
        plugins = plugins
    )

    /**
     * This is a plain binding, not a multibinding contribution, so it supplies the whole
     * Set<Plugin>, and the registry above receives no plugins.
     */
    @Provides
    @JvmStatic
    fun provideDefaultPlugins(): Set<@JvmSuppressWildcards Plugin> = emptySet()

    /**
     * views is taken as a Provider, so the set of ViewListener is resolved only when
     * ViewDetails.Impl calls get on it, not when this method runs.
     */
    @Provides
    @JvmStatic
    fun provideNavigationController(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: Provider<Set<@JvmSuppressWildcards ViewListener>>
    ): ViewDetails = ViewDetails.Impl(
        OverviewIds.container,
        TransitionPair(
            ClipSlideTransition(),
            ClipSlideTransition(
                exitTargetFinder = ::findOverviewDetailedPopTransitionTarget
            )
        ),
        presenters = presenters,
        views = views
    )
}
