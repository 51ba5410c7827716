package app.di

import app.adapters.IbankServicePaths
import app.architect.Router
import app.common.ViewManager
import app.domain.UrlComponents
import app.factories.core3.SelectedCustomer
import app.factories.gamma.ProcessorFactory
import app.factories.gamma.ServiceHeaderViewHolder
import app.factories.gamma.ServiceItemViewHolder
import app.factories.gamma.ServiceListItem
import app.factory.services.ConfigInteractorFactory
import app.flow2.FlowExecutionSource
import app.jumpnode.JumpNodeEvents
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginPresenter
import app.listplugin.ViewHolderFactory
import app.locale.LanguageRepository
import app.root.RootInteractor
import app.router.ResultMapper
import ibank.IbankProductType
import javax.inject.Provider
import lv.belleto.mobile.R
import payments.ServicesIbankInteractorFactory

/**
 * The services screen's internet bank list plug-in ([ServicesComponent], ServiceNodeBuilder),
 * written by hand in the form that Dagger generates: its node is driven by
 * ServicesIbankInteractorImpl over the country's internet bank services (IbankServicePaths) for the
 * selected customer, and opens a chosen service's path in the internet bank through the flows
 * (JumpNodeEvents); its rows are the service groups' headers and the services.
 */
class ServicesComponentImpl private constructor(
    parent: Parent,
    @Suppress("unused") private val listener: ListPluginViewStateStore
) : PluginContentFactory<Router> {

    private val servicesRepository = IbankServicePaths(parent.languageRepository.get())

    @Suppress("UNCHECKED_CAST")
    private val interactor = ServicesIbankInteractorFactory.newInstance(
        servicesRepository, parent.selectedCustomer.get(),
        ConfigInteractorFactory.newInstance(servicesRepository, parent.selectedCustomer.get())
            as ResultMapper<IbankProductType, b40.w_2<UrlComponents>>
    )

    private val flowExecutionSource = parent.flowExecutionSource

    private val node: Router = object : Router(interactor, parent.viewManager.get()), JumpNodeEvents {
        override fun getNotifier(): FlowExecutionSource<RootInteractor> = flowExecutionSource.get()
    }

    private val country = parent.languageRepository.get().getCountry()

    private val selectedCustomer = parent.selectedCustomer.get()

    override val state: Router
        get() = node

    override val viewTypes: Map<Class<*>, ViewHolderFactory<*, *>> = mapOf(
        ServiceListItem.IbankServiceHeaderViewState::class.java to
            ViewHolderFactory(R.layout.item_service_header, create = ::ServiceHeaderViewHolder),
        ServiceListItem.IbankServiceViewState::class.java to
            ViewHolderFactory(R.layout.item_service, create = ::ServiceItemViewHolder)
    )

    /** The plug-in's one presenter: the list's adapter binds the rows' clicks to the presenter whose view states it shows. */
    private val presenter: PluginPresenter by lazy { ProcessorFactory.newInstance(interactor, country, selectedCustomer) }

    override fun createRouterBuilder(): PluginPresenter = presenter

    /** What the plug-in takes from the screen's component. */
    class Parent(
        val viewManager: Provider<ViewManager>,
        val flowExecutionSource: Provider<FlowExecutionSource<RootInteractor>>,
        val languageRepository: Provider<LanguageRepository>,
        val selectedCustomer: Provider<SelectedCustomer>
    )

    class Builder(private val parent: Parent) : h20.ServicesFeature.ComponentBuilder {
        private var listener: ListPluginViewStateStore? = null

        override fun listener(listener: ListPluginViewStateStore) = apply { this.listener = listener }

        override fun build(): PluginContentFactory<*> =
            ServicesComponentImpl(parent, checkNotNull(listener) { "listener must be set" })
    }
}
