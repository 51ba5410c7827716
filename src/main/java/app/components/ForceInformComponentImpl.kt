/*
 * Builds the force-inform screen's objects eagerly in init, once for each build call. The
 * interactor is made from the feature repository, the inform-user source and the listener. A
 * presenter is built over that interactor, and a ViewDetails pairs the presenter with
 * ForceInformView and a view set. The router made from all of these is exposed as state. Nothing
 * is shared between components, so each build yields its own interactor and router.
 */
package app.components

import android.app.Application
import app.common.ViewListener
import app.common.ViewManager
import app.device2.ActivityExecutor
import app.device3.DeviceRepository
import app.feature3.FeatureRepository
import app.inform.ForceInformInteractorFactory
import app.inform.InformUserSource
import app.wiring.network2.ForceInformRouter
import app.wiring.network2.ForceInformView
import app.wiring.network2.NetworkClientFactory
import app.wiring.network2.NetworkEmptyFactory
import app.wiring.network2.NetworkInfoFactory
import prilaren.PluginHost
import javax.inject.Provider

/**
 * ForceInformComponent as the generated code would make it: a new interactor, presenter, screen
 * and router for each build, bound to the plug-in host given as listener, through the first
 * commit's factories. The parent hands in what the app component holds.
 */
class ForceInformComponentImpl private constructor(
    builder: Builder,
    listener: PluginHost
) : ForceInformComponent {

    /**
     * Assigned once in init and never reassigned.
     */
    override val state: ForceInformRouter

    init {
        val interactor = ForceInformInteractorFactory.newInstance(
            builder.featureRepository.get(), builder.informUserSource.get(), listener
        )
        val presenter = NetworkInfoFactory.newInstance(interactor)
        // Each call of this provider builds a new set and calls NetworkEmptyFactory.newInstance
        // again.
        val views = javax.inject.Provider<Set<ViewListener>> { setOf(NetworkEmptyFactory.newInstance()) }
        // The presenter is registered under ForceInformView::class.java.
        val viewDetails = ComponentRouterFactory.newRouter(mapOf(ForceInformView::class.java to presenter), views)
        state = NetworkClientFactory.newInstance(
            builder.application.get(), builder.activityExecutor.get(), builder.deviceRepository.get(),
            interactor, viewDetails, builder.viewManager.get()
        )
    }

    /**
     * The constructor's providers are read directly by the component's init.
     */
    class Builder(
        internal val application: Provider<Application>,
        internal val activityExecutor: Provider<ActivityExecutor>,
        internal val deviceRepository: Provider<DeviceRepository>,
        internal val featureRepository: Provider<FeatureRepository>,
        internal val informUserSource: Provider<InformUserSource>,
        internal val viewManager: Provider<ViewManager>
    ) : ForceInformComponent.ForceInformComponentBuilder {
        private var listener: PluginHost? = null

        /**
         * A later call replaces the listener.
         */
        override fun withListener(pluginHost: PluginHost) = apply { listener = pluginHost }

        /**
         * Without withListener, build throws IllegalStateException with "listener must be set".
         */
        override fun build(): ForceInformComponent =
            ForceInformComponentImpl(this, checkNotNull(listener) { "listener must be set" })
    }
}
