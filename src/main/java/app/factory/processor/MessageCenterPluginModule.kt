package app.factory.processor

import app.common.ViewDetails
import app.common.ViewListener
import app.architect.PresenterFactory
import app.feature3.FeatureRepository
import prilaren.Plugin
import javax.inject.Provider

/** The message center's plug-ins: its access while the messaging center feature is on. */
object MessageCenterPluginModule {

    @JvmStatic
    fun providePlugins(repository: FeatureRepository, observer: MessageCenterHandler): Set<Plugin> =
        if (repository.isEnabled("feature_messaging_center")) setOf(observer) else emptySet()
}

/** The message center access's view: a toolbar action of its host's screen, with no layout of its own. */
object ProcessorModule {

    @JvmStatic
    fun provideDetails(presenters: Map<Class<*>, PresenterFactory>, views: Provider<Set<ViewListener>>): ViewDetails =
        ViewDetails.Basic(presenters, views)
}
