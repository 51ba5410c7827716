package network

import functional.util.Either
import functional.util.left
import functional.util.right
import io.reactivex.Single

/** A failure of the network layer (a thrown cause) as a Failure result, so the stream ends in a value. */
fun <T> Single<GraphQlResult<T>>.handleNetworkLayerErrors(): Single<GraphQlResult<T>> =
    onErrorReturn { GraphQlResult.Failure(it) }

/**
 * A result that is not a Success as the caller's error value: the server's messages (Right) or the
 * thrown cause (Left).
 */
fun <R> GraphQlResult<*>.toNetworkErrorSingle(toError: (Either<Throwable, List<String>>) -> R): Single<R> =
    Single.just(
        toError(
            when (this) {
                is GraphQlResult.Errors -> errorMessages().right()
                is GraphQlResult.Failure -> cause.left()
                is GraphQlResult.Success -> throw IllegalStateException("Network response is not an error")
            }
        )
    )

/** The server's error messages. */
fun GraphQlResult.Errors.errorMessages(): List<String> = errors.map { it.message }

/** A result that is not a Success as the query's error result (the savings repository's mappers). */
fun GraphQlResult<*>.toQueryNetworkErrorSingle(): Single<functional.util.QueryResult> =
    toNetworkErrorSingle { functional.util.QueryResult.ErrorResult(it) }
