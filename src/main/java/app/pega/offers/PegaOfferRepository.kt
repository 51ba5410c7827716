/*
 * Keeps offers for each touchpoint in a local database and exposes them reactively, refreshing
 * from the remote API only when needed. observeSession reads the touchpoint's stored metadata to
 * decide whether offers for the current language and session are already stored; if not, it clears
 * the touchpoint's rows, fetches, and stores the new offers and metadata. A per-touchpoint Boolean
 * relay gates observeOffers: while false, no offers are emitted, and when it turns true, switchMap
 * subscribes to a live database query. registerAction deletes an offer and then sends feedback,
 * while observeSessionId turns an offer's positive action URL into components or a plain string.
 */
package app.pega.offers

import app.db.PegaOfferDataTable
import app.db.PegaOfferMetadataTable
import app.db.delete
import app.db.newSelectQuery
import app.domain.UrlComponents
import app.locale.CountryEndpointDelegate
import app.locale.Language
import app.pega2.PegaOffer
import app.pega2.PegaRepository
import app.retry2.toUrlComponents
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import com.belleto.mobile.business.pega.PegaActionType
import com.belleto.mobile.business.pega.PegaActionType.NEUTRAL
import com.belleto.mobile.business.pega.PegaActionType.POSITIVE
import com.belleto.mobile.business.pega.PegaContainerType
import com.belleto.mobile.business.pega.PegaTouchpoint
import functional.util.Absent
import functional.util.Either
import functional.util.Optional
import functional.util.QueryResult
import functional.util.Some
import functional.util.left
import functional.util.right
import functional.util.toOptional
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.pubsub.BehaviorRelay
import network.applyRequestLogic

/**
 * configuration supplies the endpoint prefix used to classify action URLs, and pegaOfferService
 * performs the offer fetch and feedback requests.
 */
class PegaOfferRepository constructor(
    private val configuration: CountryEndpointDelegate,
    private val pegaOfferService: PegaApi
) : PegaRepository {

    override fun observeOffers(
        touchpoint: PegaTouchpoint,
        containerType: PegaContainerType
    ): Observable<List<PegaOffer>> {
        // Deferring means the touchpoint's relay is looked up or created at subscription time, not
        // when this method is called.
        return Observable.defer {
            observeInitialOffers(touchpoint, containerType)
        }
    }

    private fun observeInitialOffers(
        touchpoint: PegaTouchpoint,
        containerType: PegaContainerType
    ): Observable<List<PegaOffer>> =
        initialQueryStream(touchpoint)
            .switchMap { initialQueryDone ->
                offersWhenInitialQueryDone(touchpoint, containerType, initialQueryDone)
            }

    /**
     * Returning an empty source on false makes switchMap dispose the previous live query, so
     * subscribers keep their last list and see no partial results while a refresh deletes and
     * reinserts rows.
     */
    private fun offersWhenInitialQueryDone(
        touchpoint: PegaTouchpoint,
        containerType: PegaContainerType,
        initialQueryDone: Boolean
    ): ObservableSource<out List<PegaOffer>> =
        if (initialQueryDone) {
            newSelectQuery()
                .from(PegaOfferDataTable)
                .where(
                    PegaOfferDataTable.touchpoint.`is`(touchpoint)
                        .and(PegaOfferDataTable.containerType.`is`(containerType))
                )
                .observe()
                .runQuery()
                .map { it.map(PegaOfferData::toOfferModel) }
        } else {
            Observable.empty()
        }

    /**
     * The offer row is read first because its proposition id and action fields are still needed
     * after the row is deleted. Any error, including a null action field rejected by checkNotNull,
     * is swallowed by onErrorComplete, so callers always see completion.
     */
    override fun registerAction(interactionId: String, feedbackType: PegaActionType): Completable =
        newSelectQuery()
            .from(PegaOfferDataTable)
            .where(PegaOfferDataTable.interactionId.`is`(interactionId))
            .takeFirst()
            .observe()
            .runQueryOnce()
            .flatMap { offer ->
                delete(PegaOfferDataTable)
                    .where(PegaOfferDataTable.interactionId.`is`(interactionId))
                    .observe()
                    .flatMapMaybe {
                        // Feedback is sent only after the delete, so the offer disappears from
                        // observed lists even if this request fails.
                        pegaOfferService.sendFeedback(
                            interactionId = interactionId,
                            propositionId = offer.propositionId,
                            type = offer.getActionType(feedbackType),
                            outcome = offer.getActionOutcome(feedbackType)
                        ).applyRequestLogic().toMaybe()
                    }
            }
            .ignoreElement()
            .onErrorComplete()

    /**
     * A touchpoint without a metadata row becomes Absent through toSingle(Absent), which always
     * forces a fresh query.
     */
    override fun observeSession(
        touchpoint: PegaTouchpoint,
        sessionId: String,
        language: Language
    ): Single<QueryResult> {
        return newSelectQuery()
            .from(PegaOfferMetadataTable.instance)
            .where(PegaOfferMetadataTable.instance.touchpointColumn.`is`(touchpoint))
            .takeFirst()
            .observe()
            .runQueryOnce()
            .map(PegaOfferMetadata::toOptional)
            .toSingle(Absent)
            .flatMap { metadata -> queryOffersIfNeeded(language, sessionId, touchpoint, metadata) }
    }

    private fun queryOffersIfNeeded(
        language: Language,
        sessionId: String,
        touchpoint: PegaTouchpoint,
        metadata: Optional<PegaOfferMetadata>
    ): SingleSource<QueryResult> {
        // For a language named EN and session abc the id is EN_abc; a different language or
        // session yields a different id, and the data is then treated as stale.
        val queryId = "${language.name}_$sessionId"
        val freshDataExists = when (metadata) {
            Absent -> false
            is Some -> metadata.value.lastSuccessfulQueryId == queryId
        }
        return when {
            freshDataExists -> {
                // fromCallable runs the relay check at subscription time, not when the Single is
                // built.
                Single.fromCallable {
                    // Sanity check for in-memory initialQueryStreams - when user logs in, gets fresh pega offers
                    // and then restarts the app, we still have fresh offers available in db,
                    // but in-memory bookkeeping doesn't know that, so we reset it here if needed
                    initialQueryStream(touchpoint)
                        .takeIf { !it.checkedValue }
                        ?.accept(true)

                    QueryResult.Success
                }
            }
            else -> queryFreshData(touchpoint, queryId)
        }
    }

    /**
     * Emits the first matching offer's positive action URL; no matching row means no value.
     */
    override fun observeSessionId(interactionId: String): Maybe<Either<UrlComponents, String>> {
        return newSelectQuery()
            .column(PegaOfferDataTable.positiveActionUrl)
            .from(PegaOfferDataTable)
            .where(PegaOfferDataTable.interactionId.`is`(interactionId))
            .takeFirst()
            .observe()
            .runQueryOnce()
            .map { url -> resolveActionUrl(url) }
    }

    // URLs under the configured endpoint are parsed into components; any other URL, or one that
    // fails to parse, is kept as a plain string
    private fun resolveActionUrl(url: String): Either<UrlComponents, String> {
        // The prefix check is a plain string comparison against the configured endpoint; a URL
        // that matches but cannot be parsed still falls back to the string form.
        return with(configuration.endpoint()) {
            if (url.startsWith(this)) {
                url.toHttpUrlOrNull()?.toUrlComponents()?.left() ?: url.right()
            } else url.right()
        }
    }

    private fun queryFreshData(
        touchpoint: PegaTouchpoint,
        queryId: String
    ) = Single.defer {
        // Setting the flag to false first hides this touchpoint's offers from observers while its
        // rows are deleted and refetched; the takeIf guard avoids emitting false twice.
        initialQueryStream(touchpoint)
            .takeIf { it.checkedValue }
            ?.accept(false)

        // The touchpoint's stored metadata and offers go before the fetch (its metadata row is
        // unique per touchpoint, so a new session's query could not store its own).
        delete(PegaOfferMetadataTable.instance)
            .where(PegaOfferMetadataTable.instance.touchpointColumn.`is`(touchpoint))
            .execute()
        delete(PegaOfferDataTable)
            .where(PegaOfferDataTable.touchpoint.`is`(touchpoint))
            .execute()

        // Items that toOffer maps to null are dropped, and an empty result skips the insert but
        // still records metadata.
        pegaOfferService
            .fetchOffers(touchpoint)
            .applyRequestLogic()
            .executeOnSuccess { nextBestActions ->
                nextBestActions
                    .mapNotNull {
                        it.toOffer(touchpoint = touchpoint)
                    }
                    .takeIf(List<PegaOfferData>::isNotEmpty)
                    ?.also {
                        PegaOfferDataTable.insert(it).execute()
                    }

                // Metadata is stored even when no offers arrived, so the same query id counts as
                // fresh on the next observeSession and is not fetched again.
                PegaOfferMetadata(touchpoint = touchpoint, lastSuccessfulQueryId = queryId)
                    .insert()
                    .execute()

                // The flag flips to true only after the inserts, so the live query started by
                // switchMap sees the complete new set.
                initialQueryStream(touchpoint)
                    .takeIf { !it.checkedValue }
                    ?.accept(true)
            }
    }

    /**
     * NEUTRAL and POSITIVE have their own fields, and every other type uses the negative ones. A
     * null field makes checkNotNull throw IllegalStateException.
     */
    private fun PegaOfferData.getActionOutcome(pegaActionType: PegaActionType) = checkNotNull(
        when (pegaActionType) {
            POSITIVE -> positiveActionOutcome
            NEUTRAL -> neutralActionOutcome
            else -> negativeActionOutcome
        }
    )

    /**
     * Uses the same type-to-field mapping as getActionOutcome, applied to action types.
     */
    private fun PegaOfferData.getActionType(pegaActionType: PegaActionType) = checkNotNull(
        when (pegaActionType) {
            POSITIVE -> positiveActionType
            NEUTRAL -> neutralActionType
            else -> negativeActionType
        }
    )

    /**
     * Holds one relay per touchpoint, created on first request and never removed. A value of true
     * means the stored offers come from a completed query.
     */
    private val initialQueryStreams: MutableMap<PegaTouchpoint, BehaviorRelay<Boolean>> = mutableMapOf()

    /**
     * Synchronized so concurrent first calls for the same touchpoint share one relay. Otherwise
     * one caller could hold a relay that later flag updates never reach.
     */
    @Synchronized
    fun initialQueryStream(touchpoint: PegaTouchpoint): BehaviorRelay<Boolean> {
        var initialQueryStream = initialQueryStreams[touchpoint]
        if (initialQueryStream == null) {
            // Starts false, so offers stay hidden until observeSession confirms fresh data or
            // finishes a fetch.
            initialQueryStream = BehaviorRelay.createDefault(false)
            initialQueryStreams[touchpoint] = initialQueryStream
        }
        return initialQueryStream
    }
}
