/*
 * Offer backend contract: registers an action as a Completable, opens a session for a touchpoint,
 * user and language as a single QueryResult, looks up a session id for a base URL, and streams
 * offer lists for a touchpoint and container. PegaOffersSource reads observeOffers and
 * PegaSessionOffersMapper calls observeSession.
 */
package app.pega2

import com.belleto.mobile.business.pega.PegaActionType
import com.belleto.mobile.business.pega.PegaContainerType
import com.belleto.mobile.business.pega.PegaTouchpoint
import app.domain.UrlComponents
import app.locale.Language
import functional.util.Either
import functional.util.QueryResult
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface PegaRepository {

    fun registerAction(action: String, interaction: PegaActionType): Completable

    fun observeSession(
        touchpoint: PegaTouchpoint,
        loggedInUserId: String,
        language: Language
    ): Single<QueryResult>

    fun observeSessionId(currentEnvironmentBaseUrl: String): Maybe<Either<UrlComponents, String>>

    fun observeOffers(touchpoint: PegaTouchpoint, containerType: PegaContainerType): Observable<List<PegaOffer>>
}
