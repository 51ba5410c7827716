package app.di.providers2

import app.architect.PresenterFactory
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewListener
import app.common.ViewManager
import app.factories.gamma.ControllerFactory
import app.factory.services.ServicesInteractorFactory
import app.flow.AuthenticationNodeLoader
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginFactory
import app.services.MapperFactory
import app.services.ParserFactory
import app.services.RepositoryFactory
import app.services.ServicesScreenController
import app.services.ServicesView
import javax.inject.Provider
import lv.belleto.mobile.R
import prilaren.Plugin
import prilaren.PluginHost
import prilaren.PluginRegistry
import kotlin.reflect.KClass

/**
 * The services screen's component ([ServicesComponent]: ServicesComponentProvider builds its
 * router for the navigation's services item), written by hand in the form that Dagger generates:
 * the screen's node (ServicesScreenController, over the view details of ServicesKt) is driven by
 * ServicesInteractorImpl, which activates the screen's plug-ins (the feature registry of
 * ServicesKt: the savings, built when the savings flow asks for them); the services plug-in is
 * the internet bank services list (ServiceNodeBuilder), whose
 * rows the screen's list shows (ServicesFragment, ServicesPresenter) over the screen's list store,
 * followed by the rows of the other list plug-ins whose features are on (the mPOS agreements).
 */
class ServicesComponentImpl private constructor(parent: Parent) : ServicesComponent {

    private val listStore = ListPluginViewStateStore()

    private val ibankList = ControllerFactory.newInstance(parent.ibankListBuilder.get())
        .setListener(listStore)
        .build()

    /** The screen's other list plug-ins that their features turn on (the agreements: mPOS). */
    private val listPlugins = feature.plugins2.PluginFacade.createEnabledPlugins(parent.featureRepository.get(), listStore,
        parent.listPlugins.get())

    private val pluginPresenters = listOf(ibankList.createRouterBuilder() to 0) +
        feature.plugins2.PluginFacade.getPluginPairs(listPlugins)

    private val ibankListPlugin = object : Plugin {
        override val routerClass: KClass<*> = ibankList.state::class

        override fun createRouterBuilder(): PluginHost.() -> Router = { ibankList.state }
    }

    private val listPluginNodes = listPlugins.map { binding ->
        object : Plugin {
            override val routerClass: KClass<*> = binding.pluginMetadata.routerClass

            override fun createRouterBuilder(): PluginHost.() -> Router = { binding.node.state }
        }
    }

    private val interactor = ServicesInteractorFactory.newInstance(
        ComponentFactory.provideComponent(parent.featureRepository.get(), parent.plugins.get()),
        PluginRegistry(setOf<Plugin>(ibankListPlugin) + listPluginNodes)
    )

    private val viewDetails = ConfigFactory.provideConfig(
        mapOf<Class<*>, PresenterFactory>(
            ServicesView::class.java to MapperFactory.newInstance(listStore, pluginPresenters)
        ),
        Provider<Set<ViewListener>> {
            setOf(RepositoryFactory.newInstance(parent.navigationReselects.get(),
                ibankList.viewTypes + PluginFactory.getViewTypeMap(listPlugins), pluginPresenters.map { it.first }))
        }
    )

    override val state: ServicesScreenController =
        ParserFactory.newInstance(interactor, viewDetails, parent.viewManager.get())

    /**
     * What the screen takes from the navigation: the view manager, the features, its reselects, the
     * list plug-in and the screen's other plug-ins (the savings).
     */
    class Parent(
        val viewManager: Provider<ViewManager>,
        val featureRepository: Provider<app.feature3.FeatureRepository>,
        val navigationReselects: Provider<AuthenticationNodeLoader>,
        val ibankListBuilder: Provider<h20.ServicesFeature.ComponentBuilder>,
        val plugins: Provider<Set<Plugin>>,
        val listPlugins: Provider<Set<app.listplugin.PluginMetadata>>
    )

    class Builder(private val parent: Parent) : ServicesComponent.ServicesComponentBuilder {
        override fun build(): ServicesComponent = ServicesComponentImpl(parent)
    }
}
