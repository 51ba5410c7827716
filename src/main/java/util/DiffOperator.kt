package util

import app.loading.Diff
import app.loading.calculateDiffs
import io.reactivex.Observable

/**
 * calculateDiffs (app.loading) under the name that the nearby accounts' presenter calls it: each
 * list with its diff against the one before (none for the first).
 */
fun <T : Any> Observable<List<T>>.withDiffOperator(valueComparator: (T, T) -> Boolean): Observable<Diff<T>> =
    calculateDiffs(areItemsTheSame = valueComparator)
