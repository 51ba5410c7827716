package com.belleto.mobile.business.services.savings.intro

import app.common.navigation.ScreenLifecycle
import app.common.navigation.ScreenLifecycleListener
import app.common.navigation.ScreenRouter
import app.router.RouterInteractor

/**
 * The savings intro screen: its action and its cancel (or back) are handed to the listener.
 */
class PrisaDexInteractorImpl(
    private val listener: ScreenLifecycleListener
) : RouterInteractor<ScreenRouter>(), ScreenLifecycle {

    override fun onCreate() = listener.onCreated()

    override fun onDestroy() = listener.onDestroyed()
}
