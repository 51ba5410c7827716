/*
 * Onboarding loading interactor that passes the finished-loading signal on to the LogOutCallback
 * it receives at construction.
 */
package com.belleto.mobile.business.onboarding.loading

import app.router.RouterInteractor
import app.factory.onboarding.BaseScreen
import app.factory.onboarding.LogOutCallback
import onboardingloading.OnboardingLoadingView

class OnboardingLoadingInteractorImpl(private val listener: LogOutCallback) :
    RouterInteractor<BaseScreen>(),
    OnboardingLoadingView,
    LogOutCallback {

    override fun onLoadingFinished() {
        listener.onLoadingFinished()
    }
}
