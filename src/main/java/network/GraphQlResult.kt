/*
 * Models a call outcome as decoded data, server-reported errors or a thrown cause. Errors and
 * Failure are typed Nothing, so the covariant T lets them fit any GraphQlResult<T>.
 */
package network

import com.belleto.mobile.data.network.RequestErrorDetails

sealed class GraphQlResult<out T> {
    class Success<T>(val value: T): GraphQlResult<T>() {
        val data: T get() = value
    }

    class Errors(val errors: List<RequestErrorDetails>): GraphQlResult<Nothing>()

    class Failure(val cause: Throwable): GraphQlResult<Nothing>()
}
