/*
 * Router for a widget view that switches widget content through WidgetUpdater and manages session
 * and widget update child routers. observeBalanceToggle returns a stream that completes empty if
 * either kind of child is already attached. Otherwise it attaches a session child whose callback
 * builds, emits and attaches the update child. Removing those children, as showLoadingState does,
 * is what lets a later call start a new session.
 */
package app.di.core

import app.architect.Router
import app.common.ViewManager
import app.factories.dashboard.WidgetUpdateNodeBuilder
import app.router.RouterInteractor
import app.session4.SessionEstablishedNode as ScopedSessionRouter
import app.session4.SessionNodeBuilder
import app.widget.WidgetUpdater
import app.widget.di.WidgetFlowListener
import app.factories.dashboard.WidgetUpdateNode as WidgetUpdateRouter
import app.widget5.WidgetView
import factory.session.SessionListenerRegistry
import io.reactivex.Maybe
import io.reactivex.disposables.Disposables

class WidgetSessionPresenter(
    private val scopedSessionBuilder: SessionNodeBuilder,
    private val widgetUpdateBuilder: WidgetUpdateNodeBuilder,
    private val widgetRouter: WidgetUpdater,
    private val sessionListener: SessionListenerRegistry,
    private val widgetUpdateListener: WidgetFlowListener,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), WidgetView {

    /**
     * Detaching all children first stops any running session or widget update before the content
     * switches to configuration.
     */
    override fun onWidgetClicked() {
        detachAllChildren()
        widgetRouter.toConfigureContent()
    }

    override fun onBalanceToggled() {
        widgetRouter.toActiveContent(isBalanceVisible = true)
    }

    /**
     * The Maybe body runs on subscription and either emits one widget update node or completes
     * empty; the result is wrapped by b40.j_2.from.
     */
    override fun observeBalanceToggle(showBalance: Boolean): b40.j_2<Any> {
        return b40.j_2.from(Maybe.create<Any> { emitter ->
            withInspectingChildren {
                // an update is already running, so no second one is started
                if (any { it is WidgetUpdateRouter || it is ScopedSessionRouter }) {
                    emitter.onComplete()
                    return@withInspectingChildren
                }

                // detach every other child
                removeChildrenIf { it !is WidgetUpdateRouter && it !is ScopedSessionRouter }

                // reuse an attached widget update router if there is one
                val router = firstOrNull { it is WidgetUpdateRouter }
                // No update child exists yet, so a session child is attached first. Its
                // established callback receives the session module and builds the update router
                // with the requested showBalance.
                if (router == null) {
                    scopedSessionBuilder.setListener(sessionListener)
                        .setSessionEstablishedCallback {
                            val updateRouter = widgetUpdateBuilder
                                .setListener(widgetUpdateListener)
                                .setSessionModule(it)
                                .setShowBalance(showBalance)
                                .getRouter()
                            // Once the Maybe has succeeded, the onComplete sent when the session
                            // router is later disposed has no effect, so each subscriber sees at
                            // most one node.
                            emitter.onSuccess(updateRouter.node())
                            updateRouter.attachNow()
                        }.getRouter().also {
                            // completes the stream when the session router is disposed
                            it.addDisposable(Disposables.fromAction {
                                emitter.onComplete()
                            })
                        }.attachNow()
                } else {
                    emitter.onSuccess(router.node())
                }
            }
        })
    }

    override fun showLoadingState() {
        removeChildrenIf { it is WidgetUpdateRouter || it is ScopedSessionRouter }
    }

    override fun hideLoadingState() {
        widgetRouter.toActiveContent(isBalanceVisible = false)
    }

    override fun onRefresh() {
        detachAllChildren()
        widgetRouter.toLoggedOutContent()
    }

    override fun onDetach() {
        widgetRouter.toLoadingContent()
    }
}
