/*
 * Opens an offer session for a user, touchpoint and language, exposing only completion or failure,
 * never the session result itself.
 */
package app.pega2

import com.belleto.mobile.business.pega.PegaInteractorImpl
import com.belleto.mobile.business.pega.PegaTouchpoint
import app.locale.Language
import functional.util.Absent
import functional.util.Optional
import functional.util.Some
import io.reactivex.Observable
import io.reactivex.ObservableSource

class PegaSessionOffersMapper(
    private val interactor: PegaInteractorImpl
) {

    fun fetchOffers(loggedInCustomerIdTouchpointAndLanguageTriple: Triple<Optional<String>, PegaTouchpoint, Language>): ObservableSource<out Unit> {
        val (sessionIdOptional, touchpoint, language) = loggedInCustomerIdTouchpointAndLanguageTriple
        // Absent completes at once with no call. Some calls observeSession with the wrapped value
        // as loggedInUserId; ignoreElement drops the QueryResult, so the stream emits no items and
        // only completes or errors.
        return when (sessionIdOptional) {
            is Absent -> Observable.empty<Unit>()
            is Some -> {
                val sessionId = sessionIdOptional.value
                interactor.pegaRepository.observeSession(touchpoint, sessionId, language).ignoreElement().toObservable<Unit>()
            }
        }
    }
}
