/*
 * Supplies the plugin registry, an enabled flag and the contact ViewDetails for the plugin graph.
 */
package app.inject.providers

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.view.ViewKind
import dagger.Module
import dagger.Provides
import prilaren.Plugin
import prilaren.PluginRegistry
import javax.inject.Provider

@Module
object PluginModule {

    @JvmStatic
    @Provides
    fun providePluginManager(plugins: Set<@JvmSuppressWildcards Plugin>) = PluginRegistry(plugins)

    @JvmStatic
    @Provides
    fun emptyPlugins(): Set<Plugin> = setOf()

    @JvmStatic
    @Provides
    fun isEnabled() = true

    @JvmStatic
    @Provides
    fun providePresenter(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: Provider<MutableSet<ViewListener>>
    ): ViewDetails {
        return ViewDetails.CompactBuilder(ViewKind.CONTACT, presenters = presenters, views = views)
    }

}
