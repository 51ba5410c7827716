package app.feature.overview

import app.api.di.ApiComponent
import app.common.ViewManager
import app.factories.alpha.OverviewViewState
import app.factories.alpha.RequestFactory
import app.factories.alpha.HandlerFactory
import app.factories.alpha.OverviewExpensesRouter
import app.factories.bind.EntryFactory
import app.factories.core3.CustomerListView
import app.factories.core3.SelectedCustomer
import app.factory.interactor.ChildInteractorFactory
import app.factory.interactor.StatementRepository
import app.feature3.FeatureRepository
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginPresenter
import app.listplugin.ViewHolderFactory
import app.menu.wrapper.ChangeEvent
import app.network.sdk.NetworkComponentImpl
import app.pfm.ui.PfmNodeBuilder
import app.tornetia.TorneTiaInteractorFactory
import app.zenrivia.SplitCategoriesSource
import expensedetails.ExpenseDetailsComponent
import javax.inject.Provider

/**
 * The combined overview's expenses plug-in ([OverviewFeature], OverviewExpensesNodeBuilder), written by
 * hand in the form that Dagger generates: TorneTiaInteractorImpl over the selected customer's
 * statement of this month (its detailed expenses, enriched with the PFM categories) and its PFM
 * status, OverviewExpensesPresenter with the overview list's store, and OverviewExpensesRouter, which opens the
 * personal finance screen (the PFM node) or the internet bank's expense details on a details
 * click. A change that the interactor reports asks the overview list for a full refresh.
 */
class OverviewFeatureImpl private constructor(
    parent: Parent,
    private val listener: ListPluginViewStateStore
) : OverviewFeature {

    private val interactor = TorneTiaInteractorFactory.newInstance(
        parent.statementRepository.get(),
        parent.customerRepository.get(),
        parent.featureRepository.get(),
        ChildInteractorFactory.newInstance(parent.statementRepository.get(), parent.pfmCategories.get()),
        parent.selectedCustomer.get(),
        ChangeEvent { listener.requestFullRefresh() }
    )

    override val state: OverviewExpensesRouter = RequestFactory.newInstance(
        PfmNodeBuilder(NetworkComponentImpl.Factory(
            parent.customerRepository::get, parent.statementRepository::get, parent.pfmCategories::get,
            parent.selectedCustomer::get, parent.pfmOnboardingBuilder::get,
            parent.backClicks::get, parent.viewManager::get)),
        EntryFactory.newInstance(parent.expenseDetailsBuilder.get()),
        interactor, interactor, interactor, parent.viewManager.get())

    override val viewTypes: Map<Class<*>, ViewHolderFactory<*, *>> = mapOf(
        OverviewViewState.CategorizedExpensesViewState::class.java to OverviewDescriptors.overviewDescriptor(),
        OverviewViewState.ExpensesViewState::class.java to OverviewDescriptors.detailsDescriptor(),
        OverviewViewState.PfmPromotionViewState::class.java to OverviewDescriptors.summaryDescriptor()
    )

    /** The plug-in's one presenter, whose view states the list shows and whose holders' clicks it binds. */
    private val presenter: PluginPresenter by lazy { HandlerFactory.newInstance(interactor, listener) }

    override fun createRouterBuilder(): PluginPresenter = presenter

    /** What the plug-in takes from the overview's component. */
    class Parent(
        val viewManager: Provider<ViewManager>,
        val featureRepository: Provider<FeatureRepository>,
        val customerRepository: Provider<CustomerListView>,
        val selectedCustomer: Provider<SelectedCustomer>,
        val statementRepository: Provider<StatementRepository>,
        val pfmCategories: Provider<SplitCategoriesSource>,
        val pfmOnboardingBuilder: Provider<ApiComponent.Builder>,
        val expenseDetailsBuilder: Provider<ExpenseDetailsComponent.Builder>,
        val backClicks: Provider<b40.o_2<Unit>>
    )

    class Builder(private val parent: Parent) : OverviewFeature.Builder {
        private var listener: ListPluginViewStateStore? = null

        override fun setListener(listener: ListPluginViewStateStore) = apply { this.listener = listener }

        override fun build(): OverviewFeature =
            OverviewFeatureImpl(parent, checkNotNull(listener) { "listener must be set" })
    }
}
