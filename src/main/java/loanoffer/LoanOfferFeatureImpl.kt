package loanoffer

import app.common.ViewManager
import app.di.cards2.CustomerLoanUseCase
import app.di.cards2.LoanOfferUseCase
import app.di.cards2.LoanOffersRepository
import app.di.cards2.SmallLoanOfferObserver
import app.factories.core3.SelectedCustomer
import app.factories.core4.OverviewLoanOfferRouter
import app.factories.core4.OverviewLoanOfferViewState
import app.factories.core4.ServicePairFactory
import app.factories.core4.TripleFactory
import app.flow2.FlowExecutionSource
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginPresenter
import app.listplugin.ViewHolderFactory
import app.root.RootInteractor
import com.belleto.mobile.business.overview.plugins.loan.OverviewLoanOfferInteractorImpl
import javax.inject.Provider

/**
 * The combined overview's small loan offer plug-in ([LoanOfferFeature], OverviewLoanOfferBuilder),
 * written by hand in the form that Dagger generates: OverviewLoanOfferInteractorImpl over the
 * customer's loan offers (the app's loan offer repository: fetched from the bank, kept in the
 * database), OverviewLoanOfferPresenter with the overview list's store, and
 * OverviewLoanOfferRouter, which opens the offer's internet bank page.
 */
class LoanOfferFeatureImpl private constructor(
    parent: Parent,
    private val listener: ListPluginViewStateStore
) : LoanOfferFeature {

    private val interactor = OverviewLoanOfferInteractorImpl(
        parent.selectedCustomer.get(),
        CustomerLoanUseCase(parent.loanOffersRepository.get()),
        SmallLoanOfferObserver(parent.loanOffersRepository.get()),
        LoanOfferUseCase(parent.loanOffersRepository.get())
    )

    override val state: OverviewLoanOfferRouter =
        TripleFactory.newInstance(parent.flowExecutionSource.get(), interactor, parent.viewManager.get())

    override val viewTypes: Map<Class<*>, ViewHolderFactory<*, *>> =
        mapOf(OverviewLoanOfferViewState::class.java to LoanOfferItemFactory.createFeature())

    /** The plug-in's one presenter: the list's adapter binds the offer's click to the presenter whose view states it shows. */
    private val presenter: PluginPresenter by lazy { ServicePairFactory.newInstance(interactor, listener) }

    override fun createRouterBuilder(): PluginPresenter = presenter

    /** What the plug-in takes from the overview's component. */
    class Parent(
        val viewManager: Provider<ViewManager>,
        val flowExecutionSource: Provider<FlowExecutionSource<RootInteractor>>,
        val selectedCustomer: Provider<SelectedCustomer>,
        val loanOffersRepository: Provider<LoanOffersRepository>
    )

    class Builder(private val parent: Parent) : LoanOfferFeature.Builder {
        private var listener: ListPluginViewStateStore? = null

        override fun withFactory(factory: ListPluginViewStateStore) = apply { listener = factory }

        override fun build(): LoanOfferFeature =
            LoanOfferFeatureImpl(parent, checkNotNull(listener) { "listener must be set" })
    }
}
