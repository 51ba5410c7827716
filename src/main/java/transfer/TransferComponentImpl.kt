package transfer

import app.adapters.IbankServicePaths
import app.common.ViewManager
import app.domain.UrlComponents
import app.factories.core3.SelectedCustomer
import app.factories.secondary.NearbyNodeBuilder
import app.factory.services.ConfigInteractorFactory
import app.feature3.FeatureRepository
import app.flow2.FlowExecutionSource
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginMetadata
import app.listplugin.PluginPresenter
import app.listplugin.ViewHolderFactory
import app.locale.LanguageRepository
import app.root.RootInteractor
import app.router.ResultMapper
import app.transfer.actions.TransferActionsViewState
import app.transfer.actions.TransferConfigFactory
import app.transfer.actions.TransferInteractorFactory
import app.transfer.actions.TransferServiceFactory
import app.transfer.actions.NearbyAccountsRouter
import b40.w_2
import com.belleto.mobile.business.transfer.plugins.actions.TransferActionsInteractorImpl
import app.transfer.actions2.TransferActionsInteractorFactory
import ibank.IbankProductType
import javax.inject.Provider

/**
 * The transfer actions' list plug-in component ([TransferComponent]), written by hand in the form
 * that Dagger generates, over the first commit's factories: its state is NearbyAccountsRouter (payments by
 * phone number open the transfer search, nearby accounts its child, the internet bank's services
 * their page), its interactor TransferActionsInteractorImpl lists the customer's actions, and its
 * presenter TransferActionsPresenter shows them as a card (TransferActionsScreen).
 */
class TransferComponentImpl private constructor(
    parent: Parent,
    @Suppress("unused") private val listener: ListPluginViewStateStore
) : TransferComponent {

    private val ibankServiceLinks = ConfigInteractorFactory.newInstance(
        IbankServicePaths(parent.languageRepository.get()), parent.selectedCustomer.get())

    private val interactor = TransferActionsInteractorFactory.newInstance(parent.featureRepository.get(),
        parent.selectedCustomer.get(), object : ResultMapper<IbankProductType, w_2<UrlComponents>> {
            override fun invoke(input: IbankProductType): w_2<UrlComponents> = w_2.from(ibankServiceLinks(input))
        })

    private val nearbyAccountsRouter = TransferInteractorFactory.newInstance(parent.flowExecutionSource.get(),
        parent.nearby.get(), interactor, interactor, parent.viewManager.get())

    private val presenter = TransferConfigFactory.newInstance(interactor)

    override val state: NearbyAccountsRouter
        get() = nearbyAccountsRouter

    override val viewTypes: Map<Class<*>, ViewHolderFactory<*, *>> =
        mapOf(TransferActionsViewState::class.java to TransferFeature.createFeature())

    override fun createRouterBuilder(): PluginPresenter = presenter

    /** What the actions take from the transfer item: the features, the country, the customer, the flows, nearby. */
    class Parent(
        val viewManager: Provider<ViewManager>,
        val featureRepository: Provider<FeatureRepository>,
        val languageRepository: Provider<LanguageRepository>,
        val selectedCustomer: Provider<SelectedCustomer>,
        val flowExecutionSource: Provider<FlowExecutionSource<RootInteractor>>,
        val nearby: Provider<NearbyNodeBuilder>
    )

    class Builder(private val parent: Parent) : TransferComponent.Builder {
        private var listener: ListPluginViewStateStore? = null

        override fun withConfig(config: ListPluginViewStateStore): TransferComponent.Builder = apply { listener = config }

        override fun build(): TransferComponent =
            TransferComponentImpl(parent, requireNotNull(listener) { "The transfer actions need their listener" })
    }

    companion object {
        /** The transfer actions' plug-in of the transfer screen's list. */
        @JvmStatic
        fun feature(parent: Parent): PluginMetadata =
            createTransferService(TransferServiceFactory.newInstance(Builder(parent)))
    }
}
