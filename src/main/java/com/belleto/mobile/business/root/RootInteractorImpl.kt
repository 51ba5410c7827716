/*
 * Sets up the root interactor. On activation it activates plugins on the router and subscribes to
 * root detection, login state, wallet eligibility and flow executions, and each subscription is
 * tied to the lifecycle through addDisposable. The other overrides build Maybe or Completable
 * chains that start from flow() and pass the RootRouter into a router or plugin call. The
 * authentication-related chains first go through RootSessionCheck. Wallet eligibility is evaluated
 * once and shared by onActivate and getContactsHelper through a cached Single.
 */
package com.belleto.mobile.business.root

import app.router.BaseView
import app.router.RouterInteractor
import app.router.StreamProvider
import app.authenticated2.CardsView
import app.factories.authentication.AuthAction
import app.factories.authentication.AuthenticationStatusLabel
import functional.util.Absent
import functional.util.Either
import functional.util.Optional
import functional.util.Some
import common.emptyConsumer
import common.subscribeSafely
import app.device3.RootDetection
import app.flow2.FlowExecutionSource
import app.flow2.FlowNode
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlin.reflect.KClass
import app.notify.NotifyUserRepository
import app.di.notauth.OverviewListener
import prilaren.PluginRegistry
import app.root.RootInteractor
import app.root.RootRouter
import app.root.RootSessionCheck
import factory.session.LoginStateSource
import factory.session.SessionListenerRegistry
import app.wallet5.WalletPaymentBackNavigation
import app.wallet5.WalletPaymentResultSource

class RootInteractorImpl(
  private val flowManager: FlowExecutionSource<RootInteractor>,
  internal val priorToSessionRepository: LoginStateSource,
  private val pluginManager: PluginRegistry,
  private val isDeviceEligibleForWallet: StreamProvider<Single<Boolean>>,
  private val isDeviceRooted: StreamProvider<Single<Optional<RootDetection>>>,
) : RouterInteractor<RootRouter>(), SessionListenerRegistry, WalletPaymentBackNavigation, RootInteractor {

  /**
   * This custom getter calls requireRouter on every access instead of keeping a reference.
   */
  private val router: RootRouter get() = requireRouter()

  private fun bindToLifecycle(disposable: Disposable) = addDisposable(disposable)

  // Wallet eligibility of this device, cached for reuse
  private val isEligibleForWallet: Single<Boolean> = isDeviceEligibleForWallet.get().cache()

  // region Side effects

  override fun onActivate() {
    pluginManager.activate(router)

    bindToLifecycle(isDeviceRooted.get().subscribeSafely {
      val router = router
      when (it) {
        Absent -> Unit
        is Some<RootDetection> -> router.showNotification(it.value)
      }
    })

    // Every login-state emission is acted on: true closes the router and false shows loading, so a
    // repeated value repeats the call.
    bindToLifecycle(priorToSessionRepository.observeLoggedIn().subscribeSafely { if (it) router.close() else router.showLoading() })
    // Because the Single is cached, this subscription and getContactsHelper share a single
    // evaluation of the provider's stream.
    bindToLifecycle(isEligibleForWallet.subscribeSafely { if (it) router.showError() })

    // Each execution request becomes the first element of its flow run, and runs that complete
    // empty emit nothing. The retry predicate always returns true, so any error resubscribes to
    // getExecution. The onError handler is reached only if retry stops.
    bindToLifecycle(flowManager.getExecution()
      .flatMapMaybe { (flow, input) -> flow.execute(this, input).firstElement() }
      .retry { e: Throwable ->
        // Flows must not emit errors, so the stream is retried infinitely
        true
      }
      .subscribeBy(onError = FlowErrorThrower::throwOnError, onNext = emptyConsumer()))
  }

  // endregion

  // region Authentication state

  override fun getNavigationNode(): Maybe<NotifyUserRepository> = flow()
    .flatMapMaybe(RootRouter::getNavigationNode)

  /**
   * Unlike getNavigationNode, this chain passes through RootSessionCheck before the router builds
   * the customer flow.
   */
  override fun getFeatureNavigation(input: AuthAction): Maybe<CardsView> = acquireAuthenticationFlow()
    .flatMapMaybe { router: RootRouter -> router.flowToCustomer(input) }

  /**
   * This only hides progress on the router and performs no navigation.
   */
  override fun navigateBack() {
    router.hideProgress()
  }

  override fun flowToSelectedCustomer(explanation: AuthenticationStatusLabel?): Maybe<CardsView> = acquireAuthenticationFlow()
    .flatMapMaybe { router: RootRouter -> router.flowToSelectedCustomer(explanation) }

  /**
   * The caller supplies N, and the KClass selects the plugin that PluginRegistry routes to.
   */
  override fun <N : FlowNode> observeRouter(pluginRouterClass: KClass<*>): Maybe<N> = flow()
    .flatMapMaybe { router: RootRouter -> pluginManager.flowToPlugin<N>(pluginRouterClass, router) }

  /**
   * The session state is emitted only when the device is eligible for wallet; otherwise the chain
   * completes empty without subscribing to observeSessionState.
   */
  override fun getContactsHelper(): Maybe<WalletPaymentResultSource> = flow()
    .flatMapMaybe { router: RootRouter ->
      isEligibleForWallet.flatMapMaybe { isEligible ->
        if (isEligible) router.observeSessionState().toMaybe() else Maybe.empty()
      }
    }

  override fun detachSession(): Completable = flow()
    .flatMapCompletable(RootRouter::awaitDetach)

  override fun observeState(): Maybe<Either<CardsView, OverviewListener>> = acquireAuthenticationFlow()
    .flatMapMaybe(RootRouter::observeState)

  /**
   * This behaves the same as flowToSelectedCustomer with a null explanation.
   */
  override fun waitUntilAuthenticated(): Maybe<CardsView> = acquireAuthenticationFlow()
    .flatMapMaybe { router: RootRouter -> router.flowToSelectedCustomer(null) }

  //endregion

  override fun registerListener(sessionNode: BaseView) {
    with(router) {
      // A reference to showLoading on this router is handed to attachChild as a callback rather
      // than called here.
      attachChild(sessionNode, this::showLoading)
    }
  }

  // Detaches the session first when there is no active one
  private inline fun acquireAuthenticationFlow() = flow()
    .flatMap(RootSessionCheck(this))

}
