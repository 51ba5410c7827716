/*
 * Refreshes the stored Pega offers of one touchpoint each time call() runs. call() resets the
 * touchpoint's initial-query flag, runs the touchpoint-filtered statements on y2_2 and w2_2, then
 * fetches offers through pegaOfferService with retryNetworkSingle. OfferResponseMapper turns the
 * GraphQL result into either an ErrorResult or an OfferSaveTask. OfferSaveTask writes the offers
 * and a metadata row carrying sourceId, then sets the flag again. The local steps run before the
 * network request is built, so stored data has already changed if the fetch later fails.
 */
package app.pega.offers

import io.reactivex.SingleSource
import b40.w_2
import com.belleto.mobile.business.pega.PegaTouchpoint
import com.belleto.mobile.data.pega.PegaOfferListResponse
import functional.util.QueryResult
import functional.util.left
import functional.util.right
import java.util.concurrent.Callable
import app.db.d4_2
import app.db.i1_2
import app.db.w2_2
import app.db.y2_2
import app.db.y4_2
import app.db.z4_2
import network.GraphQlResult
import network.retryNetworkSingle

class PegaOfferUpdater(
    private val repository: PegaOfferRepository,
    private val touchpoint: PegaTouchpoint,
    private val sourceId: String
) : Callable<SingleSource<out QueryResult>> {

    /**
     * c(false) is reached only when G1() returns true. If G1() returns null, checkNotNull throws
     * IllegalStateException and call() stops before any statement or fetch runs.
     */
    override fun call(): SingleSource<out QueryResult> {
        // Reset the touchpoint's query flag before querying again
        repository.initialQueryStreamOf(touchpoint)
            .takeIf { checkNotNull(app.auth.pin.G1()) }
            ?.c(false)

        // Remove the stored metadata and offers of this touchpoint
        with(d4_2.d()) {
            try {
                i1_2.a(i1_2.b(), y2_2.i)
                    .e(y2_2.i.h.q(touchpoint))
                    .c()

                i1_2.a(i1_2.b(), w2_2.l)
                    .e(w2_2.l.i.q(touchpoint))
                    .c()

                x0()
            } finally {
                // This runs even when a statement above throws, whereas x0() is reached only after
                // both statements complete.
                P0()
            }
        }

        return repository.pegaOfferService.fetchOffers(touchpoint)
            .retryNetworkSingle()
            .t { OfferResponseMapper(result = it, repository, touchpoint, sourceId).map() }
    }

    private class OfferResponseMapper(
        private val result: GraphQlResult<*>,
        private val repository: PegaOfferRepository,
        private val touchpoint: PegaTouchpoint,
        private val sourceId: String
    ) {
        fun map(): SingleSource<out QueryResult> {
            // Example: Errors whose messages are "a" and "b" yield ErrorResult(right(["a", "b"])),
            // and a Failure yields ErrorResult(left(cause)), so the side of the result tells
            // callers which kind occurred.
            return when (result) {
                is GraphQlResult.Success -> {
                    w_2.x(OfferSaveTask(result, repository, touchpoint, sourceId))
                }
                is GraphQlResult.Errors -> {
                    w_2.z(QueryResult.ErrorResult(right(result.errors.map { it.message })))
                }
                is GraphQlResult.Failure -> {
                    w_2.z(QueryResult.ErrorResult(left(result.cause)))
                }
                else -> {
                    // Any GraphQlResult subtype other than these three throws here.
                    throw IllegalStateException("Network response is not an error")
                }
            }
        }

        private class OfferSaveTask(
            private val result: GraphQlResult.Success<*>,
            private val repository: PegaOfferRepository,
            private val touchpoint: PegaTouchpoint,
            private val sourceId: String
        ) : Callable<QueryResult.Success> {
            override fun call(): QueryResult.Success {
                // The cast throws ClassCastException when data is not a PegaOfferListResponse.
                // Actions whose toOffer returns null are dropped, so three actions with one null
                // give two offers.
                val offers = (result.data as PegaOfferListResponse).nextBestActions.mapNotNull {
                    it.toOffer(touchpoint)
                }

                with(d4_2.d()) {
                    try {
                        // With no offers the insert is skipped, but the metadata row with sourceId
                        // is still written below.
                        if (offers.isNotEmpty()) {
                            y4_2.a(offers)
                                .b()
                        }
                        z4_2.a_2.c(
                            PegaOfferMetadata(
                                touchpoint = touchpoint,
                                lastSuccessfulQueryId = sourceId
                            )
                        ).b()

                        x0()
                    } finally {
                        P0()
                    }
                }

                // Flag the touchpoint's query as done
                repository.initialQueryStreamOf(touchpoint)
                    .takeIf { !checkNotNull(app.auth.pin.G1()) }
                    ?.c(true)

                // The flag step runs only after the try/finally completes, so if a write throws
                // the flag is left as it was. c(true) is reached only when G1() returns false.
                return QueryResult.Success
            }
        }
    }
}
