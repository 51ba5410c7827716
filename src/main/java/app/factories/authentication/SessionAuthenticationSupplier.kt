/*
 * Supplies the current session's login method by returning sessionRepository's observeLoginMethod
 * stream unchanged on each invoke.
 */
package app.factories.authentication

import app.router.StreamProvider
import b40.w_2
import com.belleto.mobile.business.authentication.login.LoginMethod
import factory.session.SessionRepository

class SessionAuthenticationSupplier(
    private val sessionRepository: SessionRepository
) : StreamProvider<w_2<LoginMethod>> {

    override operator fun invoke(): w_2<LoginMethod> = sessionRepository.observeLoginMethod()
}
