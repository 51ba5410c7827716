/*
 * Exposes the session repository's access-token stream as a stream provider, observing it afresh
 * on each get.
 */
package factory.session

import app.router.StreamProvider
import b40.o_2
import functional.util.Optional

class AccessTokenSupplier(
    private val sessionRepository: SessionRepository,
): StreamProvider<o_2<Optional<String>>> {
    override fun get(): o_2<Optional<String>> =
        sessionRepository.observeAccessToken()
}
