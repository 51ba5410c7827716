package network

import io.reactivex.Single

/**
 * The request logic that the repositories apply to a GraphQL call: transfer errors retried, what
 * still fails a Failure value (retryNetworkSingle).
 */
fun <T> Single<GraphQlResult<T>>.applyRequestLogic(): b40.w_2<GraphQlResult<T>> = retryNetworkSingle()

/** The retry of a query whose answer is not a GraphQlResult itself (retryWithBackoff). */
fun <T> Single<T>.applyQueryRequestLogic(): b40.w_2<T> = b40.w_2.from(retryWithBackoff())
