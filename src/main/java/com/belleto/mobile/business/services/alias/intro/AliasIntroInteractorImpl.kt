/*
 * Forwards the intro screen's load and close events unchanged to the injected LifecycleObserver,
 * adding no behaviour of its own.
 */
package com.belleto.mobile.business.services.alias.intro

import app.factories.alias.LifecycleObserver
import app.factories.alias.ScreenView
import app.factories.alias.ViewLifecycle
import app.router.RouterInteractor

class AliasIntroInteractorImpl(private val listener: LifecycleObserver) :
    RouterInteractor<ScreenView>(), ViewLifecycle, LifecycleObserver {

  override fun onLoad() = listener.onLoad()

  override fun onClose() = listener.onClose()

}
