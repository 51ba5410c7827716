/*
 * On activation, asks the router to show the session-expired view, then invokes the refresh mapper
 * with respectSessionExpiration set to true and keeps the subscription through
 * addDisposableOnMain, so the listener's onSessionChanged runs whichever way the refresh ends.
 */
package com.belleto.mobile.business.authentication.session.refresh

import app.factories.refresh.RefreshRequest
import app.factories.refresh.SessionActions
import app.factories.refresh.SessionCallback
import app.factories.refresh.SessionObserver
import app.router.ResultMapper
import app.router.RouterInteractor
import b40.w_2
import b50.e
import factory.session.SessionState

class SessionRefreshInteractorImpl(
  private val refreshSession: ResultMapper<RefreshRequest, w_2<SessionState>>,
  private val sessionRefreshListener: SessionCallback
) : RouterInteractor<SessionActions>(), SessionObserver {

  override fun onActivate() {
    requireRouter().showSessionExpired()
    // the listener is notified on error as well as on success
    addDisposableOnMain(refreshSession(RefreshRequest(respectSessionExpiration = true)).e(
        { sessionRefreshListener.onSessionChanged() },
        { sessionRefreshListener.onSessionChanged() }
    ))
  }

}
