/*
 * Turns a one-shot query result into a stream that mainly drives the store's loading and message
 * side effects.
 */
package app.listplugin

import app.loader.SnackbarMessage
import functional.util.QueryResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * startWith concatenates, so the store's loading() stream must complete before the Single is
 * subscribed. The defaultAction flag chooses DefaultSnackbarType or a type built on
 * SnackbarDefaultAction.
 */
fun <T> Single<QueryResult>.observeQueryResult(
        listener: ListPluginViewStateStore,
        defaultAction: Boolean = true
): Observable<T> = toObservable()
        .flatMap { queryResult ->
            when (queryResult) {
                // Success, and any result that is not a network error, only ends loading.
                QueryResult.Success -> listener.loading<T>(false)
                is QueryResult.NetworkError -> {
                    val errorMessage = queryResult.toListPluginMessage(
                            type = if (defaultAction) DefaultSnackbarType() else ListPluginMessageType(snackbarType = { SnackbarMessage.Duration.SnackbarDefaultAction() })
                    )
                    // fromAction calls emitMessage on subscription and emits no items. mergeWith
                    // then ends loading in the same inner stream.
                    Completable.fromAction { listener.emitMessage(errorMessage) }
                            .toObservable<T>()
                            .mergeWith(listener.loading(false))
                }
                else -> listener.loading<T>(false)
            }
        }.startWith(listener.loading())
        .onErrorResumeNext { error: Throwable ->

            val errorMessage = error.toListPluginMessage(
                    type = if (defaultAction) DefaultSnackbarType() else ListPluginMessageType(snackbarType = { SnackbarMessage.Duration.SnackbarDefaultAction() })
            )
            // Any upstream error, including one from loading(), becomes a message plus
            // loading(false) instead of reaching the subscriber.
            Completable.fromAction { listener.emitMessage(errorMessage) }
                    .toObservable<T>()
                    .mergeWith(listener.loading(false))
        }
