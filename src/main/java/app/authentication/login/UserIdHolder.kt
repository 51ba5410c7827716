package app.authentication.login

import app.pubsub.PublishSubject
import io.reactivex.Observable

/**
 * Relays emitted user ids to its observers.
 */
class UserIdHolder {
  private val userIds = PublishSubject.create<String>()

  /**
   * Returned as Observable, so callers can only listen and cannot emit ids.
   */
  fun getUserIds(): Observable<String> = userIds

  /** The same stream, as the login methods' presenters observe it. */
  fun observeUserId(): Observable<String> = userIds

  fun emitUserId(userId: String) {
    userIds.accept(userId)
  }
}
