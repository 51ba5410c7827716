/*
 * Supplies injection factories for the overview feature: a plugin registry from the feature
 * repository and plugin set, a default plugin set, and a Retrofit-created OverviewApi.
 */
package featuremodule

import app.di.sets.OverviewApi
import app.feature3.FeatureRepository
import prilaren.Plugin
import prilaren.PluginRegistry
import prilaren.createPluginRegistry
import retrofit2.Retrofit

object FeatureModuleProviders {

    @JvmStatic
    fun provideFeatureManager(
        featureRepository: FeatureRepository,
        plugins: Set<@JvmSuppressWildcards Plugin>
    ): PluginRegistry =
        createPluginRegistry(
            featureRepository = featureRepository,
            plugins = plugins
        )

    /**
     * With this set alone, createPluginRegistry receives no plugins.
     */
    @JvmStatic
    fun providePlugins(): Set<Plugin> =
        emptySet()

    @JvmStatic
    fun provideApi(retrofit: Retrofit): OverviewApi =
        retrofit.create(OverviewApi::class.java)
}
