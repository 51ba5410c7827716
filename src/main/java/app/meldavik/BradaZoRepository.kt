package app.meldavik

import functional.util.QueryResult
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface BradaZoRepository {

    /**
     * Maybe completes empty when nothing is emitted; callers must handle absence.
     */
    fun getBradaZo(bradaZoId: String): Maybe<BradaZo>

    fun removeBradaZo(customerId: String): Single<QueryResult>

    fun getSuggestedPayments(customerId: String): Observable<List<BradaZo>>
}
