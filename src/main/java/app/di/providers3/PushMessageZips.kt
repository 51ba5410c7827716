package app.di.providers3

import com.belleto.mobile.data.push.IncomingSystemPushMessage
import push.EMPTY_SYSTEM_PUSH_MESSAGE
import io.reactivex.Observable as Observable2
import io.reactivex.Single as Single2
import io.reactivex.rxkotlin.Observables as Observables2
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

fun <T : Any, C: T> PushMessageSource.zipSingleMessageWith(
    other: Single2<T>,
    messageType: String,
    cancellingEvent: KClass<C>
): Single2<Pair<IncomingSystemPushMessage, T>> {
    // publish shares one subscription to other between the cancel check and the zip. The first
    // message of messageType is paired with other's first item. If neither a message nor a
    // cancelling event arrives within 30 seconds, the result fails with a timeout.
    return other
        .toObservable()
        .publish { loginStream ->
            Observables2.zip(
                observeMessagesOfType(messageType)
                    .timeout(30L, TimeUnit.SECONDS)
                    // a cancelling event stops the wait; a login stream that only
                    // completes must not stop it, hence the never-ending fallback
                    .takeUntil(
                        loginStream.filter { command ->
                            cancellingEvent.java.isInstance(command)
                        }.switchIfEmpty(Observable2.never())
                    )
                    .take(1L)
                    // an empty message part yields the default item instead of an error
                    .defaultIfEmpty(EMPTY_SYSTEM_PUSH_MESSAGE),
                loginStream
            )
        }
        .firstOrError()
}
