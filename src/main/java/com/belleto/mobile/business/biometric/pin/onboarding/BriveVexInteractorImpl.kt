/*
 * Sends both dismiss and back navigation to one listener event, calls the router's onStop on
 * activation and its onStart on navigating home.
 */
package com.belleto.mobile.business.biometric.pin.onboarding

import app.navigation3.NavigationListener
import app.pin.Dismissible
import app.contract.Listener
import app.contract.Presenter
import app.router.RouterInteractor

class BriveVexInteractorImpl(
    private val listener: Listener
) : RouterInteractor<Presenter>(),
    NavigationListener,
    Dismissible {

    override fun onActivate2() {
        route().onStop()
    }

    override fun dismiss() {
        listener.onEvent()
    }

    /**
     * The listener cannot tell back navigation apart from dismiss.
     */
    override fun onNavigateBack() {
        listener.onEvent()
    }

    override fun onNavigateHome() {
        route().onStart()
    }
}
