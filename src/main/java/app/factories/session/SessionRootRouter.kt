/*
 * Keeps the children of a session root and hands out their nodes: a session node whose build
 * callback creates the authenticated customer node, a not-authenticated overview node, a wallet
 * payment background node and a notify-user node. Each Maybe or Single emits at once when a
 * matching child is already attached; otherwise it attaches one through its builder. Callers that
 * find no node ready wait on two PublishRelays, which fire when an authenticated or overview node
 * is created. Disposables of the current waiting flow sit in pendingFlows, which each new flow
 * replaces, and are also handed to the session router through addDisposable.
 */
package app.factories.session

import app.architect.Router
import app.authenticated.AuthenticatedNode as AuthenticatedBuilder
import app.authenticated.CustomerNavigationRouter
import app.authenticated2.CardsView
import app.common.ViewManager
import app.device3.RootDetection
import app.di.notauth.OverviewListener
import app.di.notauth.OverviewView
import app.factories.authentication.AuthAction
import app.factories.authentication.AuthenticationStatusLabel
import app.lockscreen.BackManager
import app.lockscreen.RootedDeviceReason
import app.notify.NotifyUserRepository
import app.notify.NotifyUserView
import app.plugin.di.ApplicationStorage
import providers.SessionEntry as NotAuthenticatedBuilder
import app.root.RootRouter
import app.router.BaseView
import app.router.PluginNode
import app.router.RouterInteractor
import app.wallet.WalletPaymentBackgroundBuilder
import app.wallet5.WalletPaymentBackNavigation
import app.wallet5.WalletPaymentResultSource
import app.walletbackground.WalletPaymentBackgroundRouter
import analytics.AnalyticsTracker
import com.jakewharton.rxrelay2.PublishRelay
import confirmation.ConfirmationComponent as NotifyUserBuilder
import factory.session.SessionListenerRegistry
import factory.session.SessionManager
import functional.util.Either
import functional.util.identity
import functional.util.left
import functional.util.right
import functional.util.subscribeBy
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import prilaren.PluginRouter
import session.SessionNodeBuilder

class SessionRootRouter(
  private val sessionBuilder: SessionNodeBuilder,
  private val authenticatedBuilder: AuthenticatedBuilder,
  private val notAuthenticatedBuilder: NotAuthenticatedBuilder,
  private val walletPaymentBackgroundBuilder: WalletPaymentBackgroundBuilder,
  private val notifyUserBuilder: NotifyUserBuilder,
  private val authenticatedComponentHandler: ApplicationStorage,
  private val backManager: BackManager,
  private val analyticsManager: AnalyticsTracker,
  private val sessionListener: SessionListenerRegistry,
  private val walletPaymentBackgroundListener: WalletPaymentBackNavigation,
  interactor: RouterInteractor<*>,
  viewManager: ViewManager
) : PluginRouter(interactor, viewManager), RootRouter {

  /**
   * Fed only from the session build callback. A PublishRelay does not replay, so only subscribers
   * that are present when a node is built receive it.
   */
  private val authenticatedNodeRelay =
    PublishRelay.create<CardsView>()
  /**
   * Fed only by showLoading when it attaches a new overview node. observeState waits on this relay
   * when no child is attached yet.
   */
  private val notAuthenticatedNodeRelay =
    PublishRelay.create<OverviewListener>()

  /**
   * Holds the disposables of the latest waiting flow. CompositeDisposable.clear disposes what it
   * holds but keeps the container usable, so starting a new flow disposes the previous one.
   */
  private val pendingFlows =
    CompositeDisposable()

  private fun replacePendingFlows(vararg disposables: Disposable) {
    pendingFlows.clear()
    disposables.forEach(pendingFlows::add)
  }

  override fun showNotification(rootReason: RootDetection) {
    analyticsManager.trackEvent(RootedDeviceReason(rootReason))
  }

  /**
   * Reuses the first WalletPaymentBackgroundRouter child or builds one. When a router is built,
   * the emitter succeeds before the router is attached. The emitter is null from showError, which
   * only needs the attach.
   */
  private fun attachWalletPaymentBackground(emitter: SingleEmitter<WalletPaymentResultSource>?) =
    withChildren {
      val child = firstOrNull { it is WalletPaymentBackgroundRouter }
      if (child == null) {
        val router = walletPaymentBackgroundBuilder.setListener(walletPaymentBackgroundListener)
          .router

        emitter?.onSuccess(router.node())
        attachChildNow(router)
      } else {
        emitter?.onSuccess(child.node())
      }
    }

  override fun flowToCustomer(input: AuthAction)
      : Maybe<CardsView> =
    Maybe.create { emitter ->
      authenticateOrAttachSession(
          emitter,
          input
      )
    }

  override fun observeState()
      : Maybe<Either<CardsView, OverviewListener>> =
    Maybe.create { emitter ->
      withChildren {
        // Children are scanned in order and the first SessionManager or OverviewView decides the
        // result: a session gives Left(authenticated node) and an overview gives Right(overview
        // listener).
        forEach { child ->
          when (child) {
            is SessionManager -> {
              child.awaitSessionNode(emitter, null) { it.left() }
              return@withChildren
            }
            is OverviewView -> {
              emitter.onSuccess(child.node<OverviewListener>().right())
              return@withChildren
            }
          }
        }
        // nothing attached yet: wait for the first authenticated or not-authenticated node
        val acquisitionDisposable =
          Observable.merge(
              authenticatedNodeRelay.map(CardsView::left),
              notAuthenticatedNodeRelay.map(OverviewListener::right)
          )
              .firstElement()
              .subscribe(emitter::onSuccess)
        // Disposing the returned Maybe ends the relay subscription.
        emitter.setDisposable(acquisitionDisposable)
      }
    }

  /**
   * Nothing happens unless the node is already a child; then it is removed and the callback runs.
   * The cast throws if sessionNode is not a Router.
   */
  override fun attachChild(
      sessionNode: BaseView,
      whenHasSessionNode: () -> Unit
  ) {
    withChildren {
      val sessionRouter = sessionNode as Router
      if (contains(sessionRouter)) {
        removeChildrenIfNow { it === sessionRouter }
        whenHasSessionNode.invoke()
      }
    }
  }

  override fun flowToSelectedCustomer(explanation: AuthenticationStatusLabel?)
      : Maybe<CardsView> =
    Maybe.create { emitter ->
      authenticateOrAttachSession(
          emitter,
          AuthAction.UserInput(explanation)
      )
    }

  override fun observeSessionState()
      : Single<WalletPaymentResultSource> =
    Single.create(this::attachWalletPaymentBackground)

  override fun showLoading() {
    withChildren {
      // Stops a second overview from being attached. Sending the new node to the relay wakes any
      // observeState caller that is still waiting.
      if (none { it is OverviewView }) {

        (notAuthenticatedBuilder.router
            .let { attachChildAndGet<PluginNode>(it) }
            as OverviewListener)
            .let(notAuthenticatedNodeRelay::accept)
      }
    }
  }

  override fun detachSession() =
    removeChildrenIfNow { it is SessionManager }

  override fun awaitDetach(): Completable =
    Completable.fromAction(backManager::requestActivityFinish)

  override fun showError() {
    attachWalletPaymentBackground(
        null
    )
  }

  /**
   * If observeChanges reports a present child, its node is mapped and emitted. If it reports null,
   * a UserInput action first attaches the authenticator with its explanation, then the emitter
   * waits for the next authenticated node from the relay.
   */
  private fun <T : Any> SessionManager.awaitSessionNode(
    emitter: MaybeEmitter<T>,
    input: AuthAction?,
    mapper: (CardsView) -> T
  ) {
    observeChanges { child ->
      if (child != null) {
        emitter.onSuccess(mapper(child.node()))
      } else {
        if (input is AuthAction.UserInput) {
          attachAuthenticator(input.explanation)
        }

        // When disposed, this calls onComplete, so the Maybe ends empty if no node has been
        // emitted yet.
        val completeDisposable =
          Disposables.fromAction(emitter::onComplete)

        // the session is not ready yet: take the next authenticated node
        val acquisitionDisposable =
          authenticatedNodeRelay.firstElement()
            .subscribeBy(onSuccess = { node ->
              emitter.onSuccess(mapper(node))
            })

        emitter.setDisposable(acquisitionDisposable)

        val sessionRouter = this@awaitSessionNode as Router
        sessionRouter.addDisposable(acquisitionDisposable)
        sessionRouter.addDisposable(completeDisposable)

        // Only this flow's two disposables stay tracked. Any flow waiting earlier is disposed
        // here.
        replacePendingFlows(acquisitionDisposable, completeDisposable)
      }
    }
  }

  /**
   * Covers three cases. With no SessionManager child, it builds and attaches a session. With a
   * SessionManager child, it waits on that session. A child that matches is SessionManager but
   * fails the smart cast falls into the error branch.
   */
  private fun authenticateOrAttachSession(
      emitter: MaybeEmitter<CardsView>? = null,
      input: AuthAction
  ) {
    withChildren {
      val sessionRouter = firstOrNull { it is SessionManager }
      if (sessionRouter == null) {
        sessionBuilder
          .setListener(sessionListener)
          .setSharing(input)
          .setBuildCallback { module ->
            removeChildrenIfNow { it is OverviewView }

            val component =
              authenticatedBuilder
                .withSessionModule(module)
                .buildComponent()

            (component.router as CustomerNavigationRouter)
                .apply {
                  // The registration's disposable is owned by the customer router.
                  addDisposable(
                      authenticatedComponentHandler.registerAuthComponent(component)
                  )
                }
                .also {
                  val node = it.node<CardsView>()
                  // The node goes both to this call's emitter and to the relay, so observeState
                  // and awaitSessionNode waiters also get it. With close() the emitter is null and
                  // only the relay fires.
                  emitter?.onSuccess(node)
                  authenticatedNodeRelay.accept(node)
                }
          }
          .router
          .also { router ->
            if (emitter != null) {
              val completeDisposable =
                Disposables.fromAction(emitter::onComplete)
              router.addDisposable(completeDisposable)

              // Disposing the session router clears pendingFlows, which disposes whatever a later
              // flow stored there.
              Disposables.fromAction(pendingFlows::clear)
                .also(router::addDisposable)

              replacePendingFlows(completeDisposable)
            }
          }
          .let(::attachChildNow)
      } else if (sessionRouter is SessionManager) {
        // A null emitter, as from close, with an existing session leaves that session untouched.
        if (emitter != null) {
          sessionRouter.awaitSessionNode(emitter, input, ::identity)
        }
      } else {
        error("Session node is not missing and not instance of SessionRouter")
      }
    }
  }

  override fun getNavigationNode()
      : Maybe<NotifyUserRepository> =
    Maybe.create { emitter ->
      withChildren {
        // Reuses an existing notify-user child. Otherwise it builds one, emits its node, then
        // attaches it.
        val child = firstOrNull { it is NotifyUserView }
        if (child == null) {
          notifyUserBuilder
              .router.let {
                emitter.onSuccess(it.node())
                it
              }
              .let(::attachChildNow)
        } else {
          emitter.onSuccess(child.node())
        }
      }
    }

  override fun hideProgress() =
    removeChildrenIfNow { it is WalletPaymentBackgroundRouter }

  /**
   * Starts or reuses a session with an empty UserInput action and no emitter, so any resulting
   * node reaches callers only through the relay.
   */
  override fun close() {
    authenticateOrAttachSession(
        input = AuthAction.UserInput()
    )
  }

}
