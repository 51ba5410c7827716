package app.factories.pfm2

import functional.util.QueryResult

/**
 * IdleState is a single shared object; Error carries the failed query result.
 */
sealed class QueryState {
    object IdleState : QueryState()

    data class Error(val queryError: QueryResult.ErrorResult) : QueryState()
}
