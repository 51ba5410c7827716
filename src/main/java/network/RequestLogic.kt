package network

import functional.util.QueryResult
import functional.util.left
import functional.util.right
import io.reactivex.Single

/**
 * The request logic that the repositories apply to a GraphQL call: transfer errors retried, what
 * still fails a Failure value (retryNetworkSingle).
 */
fun <T> Single<GraphQlResult<T>>.applyRequestLogic(): b40.w_2<GraphQlResult<T>> = retryNetworkSingle()

/** The retry of a query whose answer is not a GraphQlResult itself (retryWithBackoff). */
fun <T> Single<T>.applyQueryRequestLogic(): b40.w_2<T> = b40.w_2.from(retryWithBackoff())

/**
 * A GraphQL call whose data is stored: onSuccess runs with the data once the call succeeded (on
 * subscription, so a failed write fails the Single), else the call's errors are the result.
 */
fun <T> Single<GraphQlResult<T>>.executeOnSuccess(onSuccess: T.() -> Unit): Single<QueryResult> =
    mapOnSuccess {
        onSuccess()
        QueryResult.QuerySuccess
    }

/** executeOnSuccess whose block gives the result itself. */
fun <T> Single<GraphQlResult<T>>.mapOnSuccess(onSuccess: T.() -> QueryResult): Single<QueryResult> =
    flatMap { response ->
        when (response) {
            is GraphQlResult.Success -> Single.fromCallable { response.value.onSuccess() }
            is GraphQlResult.Errors -> Single.just(QueryResult.ErrorResult(response.errors.map { it.message }.right()))
            is GraphQlResult.Failure -> Single.just(QueryResult.ErrorResult(response.cause.left()))
        }
    }
