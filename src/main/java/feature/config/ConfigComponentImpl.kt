/*
 * Assembles the wallet payment node. The Builder collects the result view, the payment source (a
 * string or a transaction event) and a debug flag, and build() fails unless the first two are set.
 * The constructor creates one interactor eagerly and passes it five times to WalletPaymentFactory,
 * together with child builders for the confirmation dialog, the authentication prompt, the tap
 * screen and the result screen. Each child builder holds the same Parent and resolves its
 * dependencies only when its build() runs, so child screens are created on demand rather than up
 * front. Nothing here is memoized beyond the single router held in state.
 */
package feature.config

import analytics.AnalyticsTracker
import app.architect.PresenterFactory
import app.architect.Router
import app.biometric4.BiometricRepository
import app.biometric4.GatewayClientFactory
import app.biometric6.BiometricAuthNodeBuilder
import app.cards.Card
import app.cards.domain.ObserveCard
import app.common.ViewListener
import app.common.ViewManager
import app.device2.ActivityExecutor
import app.device3.DeviceRepository
import app.device3.LifecycleSource
import app.device3.PermissionRequester
import app.di.bindings.BindingDispatcherFactory
import app.di.bindings.WalletPaymentScreen
import app.event.di.EventBusFactory
import app.event.di.WalletPaymentResultComponent
import app.payment.result.PaymentResultListener
import com.belleto.mobile.business.cards.wallet.payment.result.PaymentResult
import com.belleto.mobile.business.cards.wallet.payment.result.WalletPaymentResultInteractorImpl
import wallet.payment.result.WalletPaymentResultPresenter
import wallet.payment.result.WalletPaymentResultRouter
import wallet.payment.result.WalletPaymentResultView
import app.factories.DataSourceFactory
import app.factories.StoreFactory
import app.payments.factory.WalletPaymentFactory
import app.payments.factory.WalletPaymentPresenter
import app.router.ResultMapper
import app.wallet.tap.CacheProviderFactory
import app.wallet.tap.ConfigProviderFactory
import app.wallet.tap.RouterProviderFactory
import app.wallet.tap.WalletPaymentTapNode
import app.wallet.tap.WalletPaymentTapView
import app.wallet2.WalletPaymentTapInteractorFactory
import app.wallet2.WalletRouter
import app.wallet4.SignatureStore
import app.wallet4.WalletRepository
import app.wallet5.PaymentResultView
import app.wallet5.WalletPaymentInteractorFactory
import app.wallet5.WalletPaymentTransactionEvent
import auth.prompt.CartServiceFactory
import auth.prompt.WalletPaymentAuthenticationBuilder
import com.belleto.mobile.business.cards.wallet.payment.tap.TapState
import confirmation.di.ConfirmationDialogComponentImpl
import confirmation2.ConfirmationDialogBuilder
import functional.util.Either
import io.reactivex.Observable
import javax.inject.Provider
import signature.SignatureCallback
import signature.WalletPaymentAuthenticationInteractorFactory
import walletauth.WalletPaymentAuthenticationComponent
import wallet.payment.result.WalletPaymentResultBuilder

/**
 * The wallet payment screen's component ([ConfigComponent]; the wallet payment background's router
 * builds it through WalletPaymentBuilder for one card or one payment event), as the generated code
 * would make it: its interactor (WalletPaymentInteractorImpl) selects the card for contactless
 * payment while the app is in front and follows the card's payment events; its router
 * (WalletPaymentPresenter) shows the tap screen (WalletPaymentScreen: WalletPaymentTapInteractorImpl,
 * WalletPaymentTapPresenter, WalletPaymentTapViewImpl), the biometric prompt of a payment that asks
 * for it (WalletPaymentAuthenticationComponent), the retry dialog and the payment's result
 * (WalletPaymentResultComponent: WalletPaymentResultInteractorImpl, WalletPaymentResultPresenter,
 * PaymentResultView). Each build makes a new component.
 */
class ConfigComponentImpl private constructor(
    parent: Parent,
    configSource: PaymentResultView,
    storage: Either<String, WalletPaymentTransactionEvent>,
    debugMode: Boolean
) : ConfigComponent {

    /**
     * Providers from the enclosing component. The child builders keep a reference to this Parent
     * and call get() only when they build, so each child screen takes whatever instances the
     * providers hand out at that moment.
     */
    class Parent(
        val deviceRepository: Provider<out DeviceRepository>,
        val walletRepository: Provider<out WalletRepository>,
        val walletLogRepository: Provider<out SignatureStore>,
        val lifecycleSource: Provider<out LifecycleSource>,
        val biometricRepository: Provider<out BiometricRepository>,
        val activityExecutor: Provider<out ActivityExecutor>,
        val permissionRequester: Provider<out PermissionRequester>,
        val observeCard: Provider<out ResultMapper<ObserveCard, Observable<Card>>>,
        val biometricAuthNodeBuilder: Provider<out BiometricAuthNodeBuilder>,
        val analyticsTracker: Provider<out AnalyticsTracker>,
        val backClicks: Provider<out Observable<Unit>>,
        val viewManager: Provider<ViewManager>
    )

    /**
     * Assigned once in init, so the getter returns the same router for the component's whole life.
     */
    override val state: WalletPaymentPresenter

    /**
     * walletRepository, lifecycleSource and analyticsTracker are fetched once here and reused. The
     * interactor, the router, and the store and data source factories therefore share those
     * instances within this component.
     */
    init {
        val walletRepository = parent.walletRepository.get()
        val lifecycleSource = parent.lifecycleSource.get()
        val analyticsTracker = parent.analyticsTracker.get()
        // The biometric repository reaches the interactor only through GatewayClientFactory.
        // configSource, storage and debugMode come straight from the Builder.
        val interactor = WalletPaymentInteractorFactory.newInstance(parent.deviceRepository.get(), walletRepository,
            parent.walletLogRepository.get(), lifecycleSource, GatewayClientFactory.newInstance(parent.biometricRepository.get()),
            configSource, storage, debugMode)
        // The one interactor fills five parameters of the router factory. The child builders
        // receive parent rather than resolved instances, so their screens are built only when the
        // router asks for them.
        state = WalletPaymentFactory.newInstance(parent.activityExecutor.get(), analyticsTracker, lifecycleSource,
            ConfirmationDialogBuilder(ConfirmationDialogComponentImpl.Builder(parent.viewManager)),
            WalletPaymentAuthenticationBuilder(AuthenticationBuilder(parent)),
            app.wallet.tap.WalletPaymentTapNodeBuilder(TapScreenBuilder(parent)),
            WalletPaymentResultBuilder(ResultBuilder(parent)),
            StoreFactory.newInstance(walletRepository, analyticsTracker),
            DataSourceFactory.newInstance(walletRepository, analyticsTracker),
            interactor, interactor, interactor, interactor, interactor, parent.viewManager.get())
    }

    class Builder(private val parent: Parent) : ConfigComponent.Builder {
        private var storage: Either<String, WalletPaymentTransactionEvent>? = null
        /**
         * Defaults to false when setDebugMode is never called; it is the only input that build()
         * does not require.
         */
        private var debugMode: Boolean = false
        private var configSource: PaymentResultView? = null

        override fun setStorage(storage: Either<String, WalletPaymentTransactionEvent>) = apply { this.storage = storage }

        override fun setDebugMode(debug: Boolean) = apply { this.debugMode = debug }

        override fun setConfigSource(configSource: PaymentResultView) = apply { this.configSource = configSource }

        /**
         * checkNotNull throws IllegalStateException with the given message if configSource or
         * storage is still null. The message names the result view by its canonical class name.
         */
        override fun build(): ConfigComponent = ConfigComponentImpl(parent,
            checkNotNull(configSource) { PaymentResultView::class.java.canonicalName + " must be set" },
            checkNotNull(storage) { "storage must be set" }, debugMode)
    }

    /** The tap screen: the selected card, what to do at the terminal, the limit payable without verifying. */
    private class TapScreenBuilder(private val parent: Parent) : WalletPaymentScreen.Builder {
        /**
         * Both are lateinit, so build() throws UninitializedPropertyAccessException if withRouter
         * or withWalletId was never called. tapState and tapStates fall back to INFORMATIVE and an
         * empty stream.
         */
        private lateinit var router: WalletRouter
        private lateinit var walletId: String
        private var tapState: TapState = TapState.INFORMATIVE
        private var tapStates: Observable<TapState> = Observable.empty()

        override fun withRouter(router: WalletRouter) = apply { this.router = router }

        override fun withWalletId(walletId: String) = apply { this.walletId = walletId }

        override fun withTapState(tapState: TapState) = apply { this.tapState = tapState }

        override fun withTapStates(tapStates: Observable<TapState>) = apply { this.tapStates = tapStates }

        override fun build(): WalletPaymentScreen {
            // The observeCard mapper is cast unchecked to the parameter type the tap interactor
            // factory takes, and the tap states stream is passed through b40.o_2.from first.
            val interactor = WalletPaymentTapInteractorFactory.newInstance(parent.deviceRepository.get(),
                parent.walletRepository.get(), parent.permissionRequester.get(), walletId,
                parent.observeCard.get() as ResultMapper<ObserveCard, b40.o_2<Card>>, tapState, b40.o_2.from(tapStates), router)
            // Only WalletPaymentTapView gets a presenter factory, created over this screen's own
            // interactor rather than the component's.
            val presenters = mapOf<Class<*>, PresenterFactory>(
                WalletPaymentTapView::class.java to CacheProviderFactory.newInstance(interactor))
            // A lambda provider: each get() builds a new set with a new listener over the back
            // clicks returned at that moment.
            val views = javax.inject.Provider<Set<ViewListener>> { setOf(ConfigProviderFactory.newInstance(b40.o_2.from(parent.backClicks.get()))) }
            // The node takes the same interactor as the presenter factory, plus the dispatcher
            // built from the presenter map and views.
            val node = RouterProviderFactory.newInstance(interactor,
                BindingDispatcherFactory.provideDispatcher(presenters, views), parent.viewManager.get())
            return object : WalletPaymentScreen {
                override val state: WalletPaymentTapNode = node
            }
        }
    }

    /** A payment's result: the card paid with, what happened, the payment tokens left. */
    private class ResultBuilder(private val parent: Parent) : WalletPaymentResultComponent.Builder {
        /**
         * Both must be set before build(); otherwise the lateinit access throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var listener: PaymentResultListener
        private lateinit var result: PaymentResult

        override fun listener(listener: PaymentResultListener) = apply { this.listener = listener }

        override fun result(result: PaymentResult) = apply { this.result = result }

        override fun build(): WalletPaymentResultComponent {
            // Unlike the tap screen, the result interactor takes observeCard's mapper as it is,
            // with no cast or stream conversion.
            val interactor = WalletPaymentResultInteractorImpl(parent.walletRepository.get(), parent.lifecycleSource.get(),
                parent.observeCard.get(), result, listener)
            val presenters = mapOf<Class<*>, PresenterFactory>(
                WalletPaymentResultView::class.java to WalletPaymentResultPresenter(interactor))
            val views = Provider<Set<ViewListener>> {
                setOf(wallet.payment.result.PaymentResultView(b40.o_2.from(parent.backClicks.get())))
            }
            // EventBusFactory combines the presenter map and the view provider for the result
            // router, as BindingDispatcherFactory does for the tap screen.
            val node = WalletPaymentResultRouter(interactor, EventBusFactory.newInstance(presenters, views),
                parent.viewManager.get())
            return object : WalletPaymentResultComponent {
                override val state: Router = node
            }
        }
    }

    /** The biometric prompt that confirms a payment above the limit payable without verifying. */
    private class AuthenticationBuilder(private val parent: Parent) : WalletPaymentAuthenticationComponent.Builder {
        /**
         * Must be set via setListener before build(). The interactor made from it fills two
         * parameters of the node factory, alongside the biometric node builder.
         */
        private lateinit var listener: SignatureCallback

        override fun setListener(listener: SignatureCallback) = apply { this.listener = listener }

        override fun build(): WalletPaymentAuthenticationComponent {
            val interactor = WalletPaymentAuthenticationInteractorFactory.newInstance(parent.walletRepository.get(), listener)
            val node = CartServiceFactory.newInstance(parent.biometricAuthNodeBuilder.get(), interactor, interactor,
                parent.viewManager.get())
            return object : WalletPaymentAuthenticationComponent {
                override val state: Router = node
            }
        }
    }
}
