/*
 * Builds the services screen's alias payments list plug-in, one instance per list view state
 * store, holding the node router, the row view types and the presenter. The constructor creates,
 * in field order, the service path mapper, one ServicesPaymentInteractorImpl and then the node.
 * The node receives that interactor in five roles, along with builders for the onboarding,
 * overview, linking and session-state child screens. Those builders are given lambdas or
 * providers, so their parts are made only when they are built. The companion's plugin exposes all
 * of this as metadata whose factory makes a fresh component for each store.
 */
package servicespayment

import account.selection.AccountSelectionBuilder
import account.selection.AccountSelectionComponentImpl
import account.selection.AccountService
import alias.AliasNodeBuilderFactory
import alias.linking.AccountProviderFactory
import alias.onboarding.ResultFactory
import alias2.EncoderFactory
import aliasdi.AliasLinkingComponentImpl
import analytics.AnalyticsTracker
import app.adapters.IbankServicePaths
import app.architect.Router
import app.common.ViewManager
import app.domain.UrlComponents
import app.factories.core3.SelectedCustomer
import app.factories.presentation.GiroPaymentViewHolder
import app.factories.presentation.ModelFactory
import app.factories.presentation.PresenterFactory
import app.factories.presentation.ServiceFactory
import app.factories.presentation.ServicesPaymentAliasViewHolder
import app.factories.presentation.ServicesPaymentViewHolder
import app.factories.presentation.ServicesPaymentViewState
import app.factories.presentation.StatementViewHolder
import app.factory.services.ConfigInteractorFactory
import app.flow2.FlowExecutionSource
import app.inject.interceptors.PresenterComponentImpl
import app.inject.onboarding.StoreComponentImpl
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginMetadata
import app.listplugin.PluginPresenter
import app.listplugin.ViewHolderFactory
import app.locale.LanguageRepository
import app.network.client.AliasOverviewComponentImpl
import app.phoneverification.PhoneNumberVerificationNodeBuilder
import app.root.RootInteractor
import app.router.ResultMapper
import app.talvanix.SessionStateFactory
import com.belleto.mobile.business.services.plugins.payment.ServicesPaymentInteractorImpl
import component.AliasOnboardingComponentImpl
import component.AliasPromotionComponentImpl
import ibank.IbankProductType
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Provider
import kotlin.reflect.KClass
import lv.belleto.mobile.R
import payments2.ServicesPaymentRepository
import payments2.ServicesPaymentScreen
import phoneverificationmodule.PhoneNumberVerificationComponentImpl
import sessionstate.SessionStateComponentImpl

/**
 * The services screen's payments list plug-in ([ServicesPaymentComponent], built through
 * app.factories.presentation.ServicesPaymentNodeBuilder) as the generated code would make it: its
 * node (AliasFlowNode) is driven by ServicesPaymentInteractorImpl over the customer's phone-number
 * alias at the bank (app.alias3.AliasRepository); its rows are AliasPresenter's, and the node
 * attaches the alias screens: the overview, the onboarding (loading, intro, phone number
 * verification, error), the linking with its account selection and the linking's result.
 */
class ServicesPaymentComponentImpl private constructor(
    parent: Parent,
    private val listener: ListPluginViewStateStore
) : PluginContentFactory<Router> {

    /**
     * Built once at construction, which reads the language repository and selected customer right
     * away. The same mapper object goes to the interactor and, through a lambda, to phone number
     * verification.
     */
    private val servicePath: ResultMapper<IbankProductType, Single<UrlComponents>> = servicePathOf(parent)

    /**
     * One back-click provider is shared by every child screen component below.
     */
    private val backClicks = parent.backClicks

    /**
     * Created eagerly, so the alias repository and account service providers are read when the
     * component is built, not when the router is first used.
     */
    private val interactor = ServicesPaymentInteractorImpl(parent.aliasRepository.get(), parent.accountService.get(),
        servicePath)

    /**
     * The node is built eagerly with the component, and the one interactor fills five of its
     * parameters. Each child builder receives parent providers rather than values. The nested
     * lambdas put off making the presenter, store, phone verification and promotion parts until
     * the onboarding component asks for them.
     */
    override val state: Router = PresenterFactory.newInstance(
        parent.flowExecutionSource.get(),
        ResultFactory.provide(AliasOnboardingComponentImpl.Builder(AliasOnboardingComponentImpl.Parent(
            parent.aliasRepository,
            { app.settings2.ParserFactory.newInstance(PresenterComponentImpl.Builder(backClicks, parent.viewManager)) },
            { app.wiring.cache.StoreFactory.newInstance(StoreComponentImpl.Builder(parent.viewManager) { backClicks.get() }) },
            { PhoneNumberVerificationNodeBuilder(PhoneNumberVerificationComponentImpl.Factory(PhoneNumberVerificationComponentImpl.Parent(
                { servicePath }, parent.flowExecutionSource, parent.viewManager, backClicks))) },
            { EncoderFactory.newInstance(AliasPromotionComponentImpl.Builder(parent.viewManager, backClicks)) },
            parent.viewManager))),
        AliasNodeBuilderFactory.newInstance(AliasOverviewComponentImpl.Factory(AliasOverviewComponentImpl.Parent(
            parent.accountService, parent.aliasRepository, parent.analyticsTracker, parent.viewManager, backClicks))),
        AccountProviderFactory.newInstance(AliasLinkingComponentImpl.Builder(AliasLinkingComponentImpl.Parent(
            parent.accountService, parent.aliasRepository, parent.selectedCustomer,
            { AccountSelectionBuilder(AccountSelectionComponentImpl.Builder(AccountSelectionComponentImpl.Parent(
                { parent.accountService.get() }, parent.selectedCustomer, parent.viewManager))) },
            parent.viewManager, backClicks))),
        SessionStateFactory.newInstance(SessionStateComponentImpl.Builder(parent.flowExecutionSource, parent.viewManager,
            backClicks)),
        interactor, interactor, interactor, interactor, interactor, parent.viewManager.get())

    /**
     * Four row kinds, each keyed by its view state class to one layout and holder constructor:
     * header to StatementViewHolder, statement to ServicesPaymentViewHolder, alias to
     * ServicesPaymentAliasViewHolder and giro to GiroPaymentViewHolder.
     */
    override val viewTypes: Map<Class<*>, ViewHolderFactory<*, *>> = mapOf(
        ServicesPaymentViewState.ServicesPaymentHeaderViewState::class.java to
            ViewHolderFactory(R.layout.item_services_payment_header, create = ::StatementViewHolder),
        ServicesPaymentViewState.ServicesPaymentStatementViewState::class.java to
            ViewHolderFactory(R.layout.item_services_payment_statement, create = ::ServicesPaymentViewHolder),
        ServicesPaymentViewState.ServicesPaymentAliasViewState::class.java to
            ViewHolderFactory(R.layout.item_services_payment_alias, create = ::ServicesPaymentAliasViewHolder),
        ServicesPaymentViewState.ServicesPaymentGiroViewState::class.java to
            ViewHolderFactory(R.layout.item_services_payment_giro, create = ::GiroPaymentViewHolder)
    )

    /** The plug-in's one presenter: the list's adapter binds the rows' clicks to it. */
    private val presenter: PluginPresenter by lazy { ModelFactory.newInstance(interactor, listener) }

    /**
     * Returns the same lazily built presenter on every call. The first call creates it over this
     * component's interactor and the store that was given to the builder.
     */
    override fun createRouterBuilder(): PluginPresenter = presenter

    /** What the plug-in takes from the services screen's component. */
    class Parent(
        val aliasRepository: Provider<out ServicesPaymentRepository>,
        val accountService: Provider<out AccountService>,
        val analyticsTracker: Provider<out AnalyticsTracker>,
        val languageRepository: Provider<LanguageRepository>,
        val selectedCustomer: Provider<SelectedCustomer>,
        val flowExecutionSource: Provider<FlowExecutionSource<RootInteractor>>,
        val viewManager: Provider<ViewManager>,
        val backClicks: Provider<Observable<Unit>>
    )

    /**
     * build throws IllegalStateException with "listener must be set" if setListener was never
     * called. Each build makes a new component over the same Parent.
     */
    class Builder(private val parent: Parent) : ServicesPaymentComponent.ServicesPaymentComponentBuilder {
        private var listener: ListPluginViewStateStore? = null

        /**
         * The parameter is non-null, so Kotlin refuses null at compile time and checks it at run
         * time for Java callers; a later call replaces the store.
         */
        override fun setListener(listener: ListPluginViewStateStore) = apply { this.listener = listener }

        override fun build(): PluginContentFactory<*> =
            ServicesPaymentComponentImpl(parent, checkNotNull(listener) { "listener must be set" })
    }

    companion object {
        /** The plug-in as the services screen's list takes it: shown while the alias payments are on. */
        @JvmStatic
        fun plugin(parent: Parent): PluginMetadata = object : PluginMetadata {
            // Every instance has the same fixed key and state, and routerClass ties the plug-in to
            // ServicesPaymentScreen.
            override val key: String = "feature_alias_payment"

            override val state: Int = 50

            override val routerClass: KClass<*> = ServicesPaymentScreen::class

            // Declared as a getter, so each read returns a new lambda, and each call of that
            // lambda builds a new component for the given store through ServiceFactory.
            override val nodeFactory: (ListPluginViewStateStore) -> PluginContentFactory<*>
                get() = { ServiceFactory.newInstance(Builder(parent)).withListener(it).build() }
        }

        /**
         * The suppression covers casting the factory's result to the generic mapper type, whose
         * type arguments are not checked at run time.
         */
        @Suppress("UNCHECKED_CAST")
        private fun servicePathOf(parent: Parent) = ConfigInteractorFactory.newInstance(
            IbankServicePaths(parent.languageRepository.get()), parent.selectedCustomer.get()
        ) as ResultMapper<IbankProductType, Single<UrlComponents>>
    }
}
