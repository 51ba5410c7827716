/*
 * Adds PushRouter reporting to a push activation stream. A NetworkError result forwards its own
 * error, and a thrown error is wrapped with left before it is forwarded.
 */
package app.factories.search

import b40.w_2
import functional.util.QueryResult
import functional.util.left

fun w_2<QueryResult>.handlePushActivationReporting(router: PushRouter): w_2<QueryResult> {
    return this
            .p { result -> routePushResult(router, result) }
            .m { error -> routePushError(router, error) }
}

/** The same reporting on a plain Single, as the push preferences' interactor hands it in. */
fun io.reactivex.Single<QueryResult>.handlePushActivationReporting(router: PushRouter): w_2<QueryResult> =
    w_2.from(this).handlePushActivationReporting(router)

private fun routePushResult(router: PushRouter, result: QueryResult) {
    // Success and any other non-NetworkError result reach no router.
    if (result is QueryResult.NetworkError) {
        router.onPushQueryResult(result.error)
    }
}

private fun routePushError(router: PushRouter, error: Throwable) {
    router.onPushQueryResult(left(error))
}
