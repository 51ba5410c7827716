/*
 * Reacts to session state on behalf of the session router. onActivate takes one session stream and
 * builds four chains from it, all disposed on destroy. One chain invalidates the router or
 * schedules expiry, one refreshes or clears the router, and one registers the router with the
 * listener registry. onDismiss and interactive auth changes also register the router.
 */
package com.belleto.mobile.business.authentication.session

import app.factories.authentication.AuthState
import b40.b_2
import b40.o_2
import app.router.RouterInteractor
import app.router.StreamProvider
import app.device3.ActivityLifecycleEvent
import app.device3.LifecycleSource
import app.login.handling.WalletPaymentView
import app.factories.refresh.SessionCallback
import factory.session.SessionState as Session
import factory.session.SessionListenerRegistry
import factory.session.SessionManager
import factory.session.SessionRepository
import functional.util.classesAreEqual
import util.filterByType
import util.subscribeOnNext

class SessionInteractorImpl(
    private val sessionRepository: SessionRepository,
    private val activityLifecycleMonitor: LifecycleSource,
    private val invalidateSession: StreamProvider<io.reactivex.Completable>,
    private val listener: SessionListenerRegistry
) : RouterInteractor<SessionManager>(),
    SessionCallback,
    WalletPaymentView {

    override fun onActivate() {
        val sessionStream = sessionRepository.observeSessionState()
            .M0()

        sessionStream
            .filterByType<Session.ActiveSession>()
            .j1 { session ->
                o_2.x0(
                    activityLifecycleMonitor.observeLifecycleEvents()
                        .X { it == ActivityLifecycleEvent.START && session.isExpired() }
                        .w0 { true },
                    o_2.t0(session.isExpired())
                ).b0 {
                    // An expired session that cannot be refreshed is swapped for
                    // invalidateSession(); a Completable's toObservable emits no item, so no true
                    // reaches the subscriber from it.
                    if (it && session.canBeRefreshed() == false) {
                        invalidateSession().toObservable()
                    } else {
                        o_2.t0(it)
                    }
                }
            }
            .J()
            .subscribeOnNext {
                // Example: a session that is expired but refreshable gives true and the router is
                // invalidated; an unexpired one gives false and expiry is scheduled.
                if (it) {
                    requireRouter().invalidate()
                } else {
                    onSessionChanged()
                }
            }
            .disposeOnDestroy()

        sessionStream
            .K { one, another ->
                one === another
            }
            .q1 { it is Session.ActiveSession && it.isExpired() == false }
            .subscribeOnNext {
                if (it is Session.ActiveSession && it.isExpired() == false) {
                    requireRouter().refresh()
                } else if (it === Session.SignedOutSession) {
                    requireRouter().clearState()
                }
            }
            .disposeOnDestroy()


        sessionStream
            // opens the stream once the session becomes active
            .Y0 {
                it !is Session.ActiveSession || it.isExpired()
            }
            .K(::classesAreEqual)
            // skips the initial activation notification
            .X0(1)
            .q1 { it !is Session.ActiveSession }
            .subscribeOnNext {
                // Does nothing when no router is attached.
                getRouterOrNull()?.also(listener::registerListener)
            }
            .disposeOnDestroy()

        sessionStream.D1()
            .disposeOnDestroy()
    }

    override fun onSessionChanged() {
        getRouterOrNull()?.scheduleExpiry()
    }

    override fun onDismiss() {
        listener.registerListener(requireRouter())
    }

    override fun onAuthStateChanged(loginState: AuthState) {
        if (loginState.isInteractive) {
            onDismiss()
        }
    }
}
