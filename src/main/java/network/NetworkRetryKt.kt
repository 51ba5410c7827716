/*
 * Retry helpers for network Rx streams, allowing up to 3 retries, and only for I/O failures that
 * are not NoConnectivityException.
 */
package network

import app.retry2.retryCompletable
import app.retry2.retrySingle
import com.belleto.mobile.data.network.NoConnectivityException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.io.IOException

/**
 * The call's named arguments match the retryCompletable helper imported from app.retry2, not this
 * no-argument extension.
 */
fun Completable.retryCompletable(): Completable = retryCompletable(
    maxRetries = 3, retry = retryWhenTransferError
)

fun <T> Single<T>.retryWithBackoff(): Single<T> = retrySingle(
    maxRetries = 3, retry = retryWhenTransferError
)

/**
 * Checks both the error and its direct cause: a SocketTimeoutException is retried, while
 * NoConnectivityException in either place never is, and a non-I/O error is not retried.
 */
val retryWhenTransferError: (Throwable) -> Boolean = {
    it != NoConnectivityException && it.cause != NoConnectivityException && (it is IOException || it.cause is IOException)
}

val networkLayerErrorSupplier: Function<Throwable, out GraphQlResult<Nothing>> = Function {
    networkLayerError(it)
}

fun networkLayerError(it: Throwable) = GraphQlResult.Failure(it)

/**
 * After the retries, any remaining error becomes GraphQlResult.Failure, so the stream emits a
 * result instead of failing.
 */
fun <T> Single<out GraphQlResult<T>>.retryNetworkSingle(): b40.w_2<GraphQlResult<T>> = b40.w_2.from((this as Single<GraphQlResult<T>>).retrySingle(
    maxRetries = 3, retry = retryWhenTransferError
)
    .onErrorReturn(networkLayerErrorSupplier) as Single<GraphQlResult<T>>)
