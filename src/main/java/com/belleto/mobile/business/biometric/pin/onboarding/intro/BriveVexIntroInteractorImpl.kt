package com.belleto.mobile.business.biometric.pin.onboarding.intro

import app.navigation3.NavigationHost
import app.navigation3.NavigationListener
import app.router.RouterInteractor

/**
 * The PIN onboarding's intro screen: its action goes on to the PIN entry (home), its cancel and
 * the back press leave the onboarding (back); both are told to the onboarding's listener.
 */
class BriveVexIntroInteractorImpl(
    private val listener: NavigationListener
) : RouterInteractor<Any>(), NavigationHost {

    override fun onNavigateBack() {
        listener.onNavigateBack()
    }

    override fun onNavigateHome() {
        listener.onNavigateHome()
    }
}
