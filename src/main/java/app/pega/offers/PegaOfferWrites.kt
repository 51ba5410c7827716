package app.pega.offers

import app.db.PegaOfferDataTable
import app.db.PegaOfferInsertOperation
import app.db.PegaOfferMetadataInserter
import app.pubsub.BehaviorRelay
import com.belleto.mobile.data.pega.PegaOfferListResponse
import com.belleto.mobile.data.pega.PegaOfferResponse
import functional.util.QueryResult
import functional.util.left
import functional.util.right
import io.reactivex.Single
import network.GraphQlResult
import sqlitemagic.EntityOperation

/**
 * What PegaOfferRepository calls on its tables and its relays: the inserts that sqlitemagic
 * generates for the offers (PegaOfferInsertOperation) and their metadata (PegaOfferMetadataInserter),
 * a relay's value that must be set, and the saving of a successful offers answer.
 */

/** The generated bulk insert of offers, in one transaction; 1 when the rows were stored, else 0. */
fun PegaOfferDataTable.insert(rows: Iterable<PegaOfferData>) =
    EntityOperation { if (PegaOfferInsertOperation.of(rows).insertAll()) 1L else 0L }

/** The generated insert of a metadata row; gives the new row's id. */
fun PegaOfferMetadata.insert() =
    EntityOperation { PegaOfferMetadataInserter.PegaOfferMetadataInsertTask.of(this).call() }

/** The relay's value, which a relay created with a default always has. */
val <T> BehaviorRelay<T>.checkedValue: T
    get() = checkNotNull(value)

/**
 * A successful answer's offers go to onSuccess on subscription (its writes' errors become the
 * Single's error); an answer with errors or a failure is given as its QueryResult.
 */
inline fun Single<GraphQlResult<PegaOfferListResponse>>.executeOnSuccess(
    crossinline onSuccess: (List<PegaOfferResponse>) -> Unit
): Single<QueryResult> = flatMap { response ->
    when (response) {
        is GraphQlResult.Success -> Single.fromCallable<QueryResult> {
            onSuccess(response.data.nextBestActions)
            QueryResult.Success
        }
        is GraphQlResult.Errors -> Single.just(QueryResult.ErrorResult(response.errors.map { it.message }.right()))
        is GraphQlResult.Failure -> Single.just(QueryResult.ErrorResult(response.cause.left()))
    }
}
