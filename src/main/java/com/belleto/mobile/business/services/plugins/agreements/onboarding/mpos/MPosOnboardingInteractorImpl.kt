package com.belleto.mobile.business.services.plugins.agreements.onboarding.mpos

import app.base.lifecycle.LifecycleListener
import app.base.lifecycle.LifecycleView
import app.router.RouterInteractor

/** The mPOS onboarding screen's interactor: its action and its cancel go to the agreements' node. */
class MPosOnboardingInteractorImpl(
    private val coordinator: LifecycleListener
) : RouterInteractor<Any>(), LifecycleView {

    override fun onStart() = coordinator.onStart()

    override fun onStop() = coordinator.onStop()
}
