/*
 * Static Dagger bindings for the contact screen. They supply view details from the presenter map
 * and a lazily provided listener set, an empty plug-in set that feeds the plugin registry, and the
 * selected customer's business flag.
 */
package network.injection

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.factories.core3.SelectedCustomer
import app.feature3.FeatureRepository
import app.view.ViewKind
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import prilaren.Plugin
import prilaren.PluginRegistry
import prilaren.createPluginRegistry

/** The logged-in contact screen's bindings: its view, its (empty) plug-ins and the selected customer's kind. */
@Module
object NetworkModule {

    /**
     * views stays a Provider, so the listener set is built only when the view details ask for it.
     */
    @JvmStatic
    @Provides
    fun createViewDetails(presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
                          views: Provider<Set<ViewListener>>): ViewDetails =
        ViewDetails.CompactBuilder(ViewKind.CONTACT, presenters = presenters, views = views)

    @JvmStatic
    @Provides
    fun providePlugins(): Set<Plugin> = emptySet()

    @JvmStatic
    @Provides
    fun isBusinessCustomer(customer: SelectedCustomer): Boolean = customer.isBusinessCustomer()

    /**
     * The plug-in set comes from providePlugins, so the registry is created over an empty set.
     */
    @JvmStatic
    @Provides
    fun newPluginRegistry(featureRepository: FeatureRepository, plugins: Set<@JvmSuppressWildcards Plugin>): PluginRegistry =
        createPluginRegistry(featureRepository, plugins)
}
