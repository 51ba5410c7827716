/*
 * Watches the scoped session repository once the interactor activates and reacts to each change in
 * session kind. Each state is paired with a flag, and the pair is handled inside routeWhenActive.
 * An active session shows the scoped-session error. A signed-out session registers with the
 * listener registry unless routing is enabled and the flag is true.
 */
package com.belleto.mobile.business.authentication.session.scoped

import app.router.RouterInteractor
import velnonix.ScopedSessionRepository
import velnonix.ScopedSessionView
import b40.o_2
import factory.session.SessionListenerRegistry
import factory.session.SessionState
import functional.util.classesAreEqual
import functional.util.subscribeBy

class VelnoNixInteractorImpl(
  private val sessionRepository: ScopedSessionRepository,
  private val routingEnabled: Boolean,
  private val listener: SessionListenerRegistry
) : RouterInteractor<ScopedSessionView>() {

  override fun onActivate() {

    // changes within an active session of the same kind cause no routing
    val streamStream = sessionRepository.observeSessionState()
        .K(::classesAreEqual)

    // the first session is paired with true, every later one with false
    val tmpStream = streamStream.L0 { stream ->
      o_2.x0(
          stream
              .o1(1L)
              .w0 { it to true },
          stream
              .X0(1L)
              .w0 { it to false })
    }

    addDisposableOnMain(tmpStream.subscribeBy {
      val (state, isPreviousSessionActive) = it
      routeWhenActive {
        when (state) {
          is SessionState.ActiveSession -> {
            showScopedSessionError()
          }
          SessionState.SignedOutSession -> {
            // Example: with routingEnabled true, a signed-out state flagged true is ignored and
            // one flagged false registers; with routingEnabled false, every signed-out state
            // registers.
            if (!routingEnabled || !isPreviousSessionActive) {
              listener.registerListener(this)
            }
          }
          else -> Unit
        }
      }
    })

  }

}
