/*
 * Acts on a PIN status preference when activated: it reads the PIN state once, then either turns
 * PIN authentication off or routes to onboarding. The off path reopens the RefreshableView node
 * via onEvent when it finishes, and onEvent is also the fallback on any error in the chain.
 */
package com.belleto.mobile.business.biometric.preferences.pin.status

import io.reactivex.Completable
import io.reactivex.Single

import com.belleto.mobile.business.authentication.login.LoginMethod

import app.contract.Listener

import app.overview.nodes.NodeView

import app.pin2.RefreshableView

import app.router.RouterInteractor
import app.router.StreamProvider

import app.rx.ignoreErrors

import di.wallet.PinRepository

internal class PinStatusPreferenceInteractorImpl(
    private val pinRepository: PinRepository,
    private val disablePinAuth: StreamProvider<Completable>,
    private val getSessionAcquiringLoginMethod: StreamProvider<Single<LoginMethod>>,
    private val logOut: StreamProvider<Completable>,
    private val listener: NodeView
) : RouterInteractor<RefreshableView>(), Listener {

    override fun onActivate() {
        addDisposableOnMain(
            pinRepository.observePinState()
                .firstOrError()
                .flatMapCompletable { pinAuthEnabled ->
                    if (pinAuthEnabled) {
                        disable()
                    } else {
                        Completable.fromAction {
                            routeOrNull()?.toOnboarding()
                        }
                    }
                }
                .doOnError { onEvent() }
                .ignoreErrors()
        )
    }

    override fun onEvent() {
        listener.openNode(RefreshableView::class)
    }

    private fun disable(): Completable {
        return getSessionAcquiringLoginMethod.invoke().flatMapCompletable { sessionAcquiringLoginMethod ->
            when (sessionAcquiringLoginMethod) {
                // A session obtained by PIN login is also logged out, strictly after PIN auth is
                // disabled; any other login method only disables.
                LoginMethod.PIN -> {
                    disablePinAuth.invoke()
                        .andThen(logOut.invoke())
                }
                else -> disablePinAuth.invoke()
            }.andThen(
                Completable.fromAction {
                    onEvent()
                }
            )
        }
    }
}
