/*
 * Connects Rx callers with whatever observes intentRequests. A request pushes its intent into
 * intentStream, and the observer reports outcomes through onActivityResult into
 * activityResultStream. Requests and results are matched only by request code.
 */
package app.lockscreen

import android.content.Intent
import android.os.Bundle
import app.device3.ActivityResult
import app.device3.PermissionRequester
import com.jakewharton.rxrelay2.PublishRelay
import functional.util.Log
import io.reactivex.Observable
import io.reactivex.Single

private val TAG = logTag<ExternalActivityManager>()

public class ExternalActivityManager : PermissionRequester {

    private val activityResultStream: PublishRelay<Triple<Int, Int, Intent?>> = PublishRelay.create()
    private val intentStream: PublishRelay<Triple<Intent, Int, Bundle?>> = PublishRelay.create()
    private val intentDismissStream: PublishRelay<Int> = PublishRelay.create()

    override fun requestResultFor(intent: Intent, requestCode: Int, options: Bundle?): b40.w_2<ActivityResult> =
        b40.w_2.from(activityResultStream
            .filter { it.first == requestCode }
            .map { ActivityResult(it.first, it.second, it.third) }
            .firstOrError()
            .doOnSuccess { Log.d(TAG, "Received result $it for request code: $requestCode") }
            .doOnSubscribe {
                // The intent is published only when a caller subscribes, so building the returned
                // value alone requests nothing. The relay keeps no history, so only results that
                // arrive after subscription are seen, and the first one with a matching code
                // completes the request.
                intentStream.accept(Triple(intent, requestCode, options))
            })

    // Unlike requestResultFor, this emits every result regardless of request code, and each read
    // wraps a fresh mapping of the relay.
    override val results: b40.o_2<ActivityResult> get() =
        b40.o_2.from(activityResultStream.map { ActivityResult(it.first, it.second, it.third) })

    // A result with no pending matching request reaches only observers of results.
    internal fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        activityResultStream.accept(Triple(requestCode, resultCode, intent))
    }

    internal fun dismissalRequests(): Observable<Int> =
        intentDismissStream.doOnNext {
            Log.d(TAG, "Requesting dismissal for intent with request code: $it")
        }

    internal fun intentRequests(): Observable<Triple<Intent, Int, Bundle?>> =
        intentStream.doOnNext {
            Log.d(TAG, "Requesting result for intent with request code: ${it.second}")
        }
}
