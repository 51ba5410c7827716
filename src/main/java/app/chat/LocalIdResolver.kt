/*
 * Rx mapping function that ignores the local id and returns the stored QueryResult.
 */
package app.chat

import functional.util.QueryResult
import io.reactivex.functions.Function

internal class LocalIdResolver<T, R>(private val source: QueryResult) : Function<Long, QueryResult> {

  override fun apply(localId: Long): QueryResult = source
}
