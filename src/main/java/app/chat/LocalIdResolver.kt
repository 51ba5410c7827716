package app.chat

import functional.util.QueryResult
import h40.j_2

internal class LocalIdResolver<T, R>(private val source: QueryResult) : j_2<Long, QueryResult> {

  /**
   * Every local id resolves to the same query result given at construction.
   */
  override fun e(localId: Long): QueryResult = source
}
