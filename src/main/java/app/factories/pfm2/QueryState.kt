package app.factories.pfm2

import functional.util.QueryResult

/**
 * IdleState is a single shared object; Error carries the failed query result.
 */
sealed class QueryState {
    object IdleState : QueryState()

    /** A failed category action: the interactor gives its result as error, the presenter reads it as queryError. */
    data class ErrorState(val error: QueryResult.ErrorResult) : QueryState() {
        val queryError: QueryResult.ErrorResult get() = error
    }
}
