/*
 * Provides the services screen's default plugin set, a plugin registry tied to the feature
 * repository, and the screen's ViewDetails with a scale-and-fade transition.
 */
@file:JvmName("ServicesKt")

package app.di.providers2

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.feature3.FeatureRepository
import app.services.ServicesLayoutRes
import app.transition.ScaleFadeTransition
import app.transition.ScaleFadeTransition2
import javax.inject.Provider
import viewtransition.TransitionPair
import prilaren.Plugin
import prilaren.PluginRegistry
import prilaren.createPluginRegistry

/**
 * Returns an empty set, so a registry built from it holds no plugins.
 */
internal fun emptyPlugins(): Set<Plugin> = emptySet()

internal fun createFeatureRegistry(
    featureRepository: FeatureRepository,
    plugins: Set<Plugin>
): PluginRegistry {
    return createPluginRegistry(featureRepository, plugins)
}

internal fun createPresenters(
    presenters: Map<Class<*>, PresenterFactory>,
    views: Provider<Set<ViewListener>>
): ViewDetails {
    return ViewDetails.ViewDetailsBuilder(
        layoutId = ServicesLayoutRes.servicesLayout,
        transition = TransitionPair(
            create = ScaleFadeTransition(),
            dismiss = ScaleFadeTransition2()
        ),
        presenters = presenters,
        views = views
    )
}
