/*
 * Wraps Google Nearby messaging in RxJava streams that encode outgoing objects to JSON with Moshi
 * and decode incoming message bytes back into a given class. Each public operation first obtains a
 * MessagesClient through ClientSubscriber, then chains into a private helper that publishes,
 * subscribes, or both, with upstream work on the io scheduler. Nearby registrations are undone
 * only by the cancellable set on each emitter, so disposing the returned stream is what
 * unpublishes and unsubscribes. Incoming content that fails to decode is not emitted but passed as
 * text to EmptyHolder.
 */
package app.di.application

import android.app.Application
import app.device2.ActivityExecutor
import app.factories.transfer2.OperationResult
import app.factories.transfer2.AsyncOperator
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import com.google.android.gms.nearby.messages.Message
import com.squareup.moshi.Moshi
import io.reactivex.schedulers.Schedulers
import functional.util.EmptyHolder
import com.google.android.gms.nearby.messages.MessageListener
import com.google.android.gms.nearby.messages.MessagesClient
import kotlin.reflect.KClass

/**
 * Repository for sending and receiving messages with Google Nearby
 */
class NearbyMessageRepository constructor(
    private val jsonMapper: Moshi,
    internal val application: Application,
    internal val activityManager: ActivityExecutor
) : AsyncOperator {
    /**
     * Emits every decodable message of messageClass found nearby; the stream never completes on
     * its own, so the caller must dispose it to end the subscription.
     */
    override fun <T : Any> execute(messageClass: KClass<T>): b40.o_2<T> {
        return b40.o_2.from(Single
            .create(ClientSubscriber(this))
            .flatMapObservable { client -> subscribeClient(messageClass, client) }
            .subscribeOn(Schedulers.io())
            // listener callbacks arrive on the main thread
            .observeOn(Schedulers.io()))
    }

    /**
     * Publishes the message and keeps it published until the subscriber disposes, since the
     * Completable built below never signals completion.
     */
    override fun <T : Any> ignoreResult(publishedMessage: T): b40.b_2 =
        b40.b_2.from(Single
            .create(ClientSubscriber(this))
            .flatMapCompletable {
                publishCompletable(publishedMessage, it)
            }
            .subscribeOn(Schedulers.io()))

    /**
     * Publishes the message and, in the same stream, reports matching messages as they are found
     * or lost nearby.
     */
    override fun <T : Any> executeWithResult(publishedMessage: T): b40.o_2<OperationResult<T>> {
        return b40.o_2.from(Single
            .create(ClientSubscriber(this))
            .flatMapObservable { client -> publishAndObserve(publishedMessage, client) }
            .subscribeOn(Schedulers.io())
            // listener callbacks arrive on the main thread
            .observeOn(Schedulers.io()))
    }

    private fun <T : Any> subscribeClient(
        messageClass: KClass<T>,
        client: MessagesClient
    ): Observable<T> {
        return Observable.create { emitter ->
            val adapter = jsonMapper.adapter<T>(messageClass.java)
            val listener = object : MessageListener() {
                override fun onFound(message: Message) {
                    // Any decoding exception becomes null, so a malformed payload is dropped
                    // instead of failing the stream; a null result from fromJson takes the same
                    // path.
                    val parsed = try {
                        adapter.fromJson(String(message.content))
                    } catch (t: Throwable) {
                        null
                    }
                    parsed?.let {
                        EmptyHolder.invoke { "Found nearby message $it" }
                        emitter.onNext(it)
                    } ?: EmptyHolder.invoke { "Found unknown message ${String(message.content)}" }
                }

                // Losses are ignored here, so this stream only reports arrivals.
                override fun onLost(message: Message) {}
            }
            // The cleanup is set before subscribing, so a disposal always has an action that
            // removes this listener.
            emitter.setCancellable { client.unsubscribe(listener) }
            client.subscribe(listener)
        }
    }

    private fun <T : Any> publishCompletable(
        publishedMessage: T,
        client: MessagesClient
    ): Completable {
        return Completable.create { emitter ->
            val adapter = jsonMapper.adapter<T>(publishedMessage::class.java)
            val message = Message(adapter.toJson(publishedMessage).toByteArray())
            emitter.setCancellable { unpublishMessage(client, message) }
            client.publish(message)
        }
    }

    private fun unpublishMessage(
        client: MessagesClient,
        message: Message
    ) {
        client.unpublish(message)
    }

    private fun <T : Any> publishAndObserve(
        publishedMessage: T,
        client: MessagesClient
    ): Observable<OperationResult<T>> {
        return Observable.create { emitter ->
            val adapter = jsonMapper.adapter<T>(publishedMessage::class.java)
            val message = Message(adapter.toJson(publishedMessage).toByteArray())
            val listener = object : MessageListener() {
                override fun onFound(message: Message) {
                    val parsed = try {
                        adapter.fromJson(String(message.content))
                    } catch (t: Throwable) {
                        null
                    }
                    parsed?.let {
                        EmptyHolder.invoke { "Found nearby message $it" }
                        // Found messages arrive as Added and lost ones as Removed, both on one
                        // shared stream.
                        emitter.onNext(OperationResult.Added(it))
                    } ?: EmptyHolder.invoke { "Found unknown message ${String(message.content)}" }
                }

                // Decoding mirrors onFound; a lost message that decodes is emitted as Removed, and
                // any other only reaches EmptyHolder.
                override fun onLost(message: Message) {
                    val parsed = try {
                        adapter.fromJson(String(message.content))
                    } catch (t: Throwable) {
                        null
                    }
                    parsed?.let {
                        EmptyHolder.invoke { "Lost nearby message $it" }
                        emitter.onNext(OperationResult.Removed(it))
                    } ?: EmptyHolder.invoke { "Lost unknown message ${String(message.content)}" }
                }
            }
            // Cleanup is registered before publishing, so disposal undoes both the publication and
            // the listener using the same Message instance passed to publish.
            emitter.setCancellable { unpublishAndUnsubscribe(client, message, listener) }
            client.publish(message)
            client.subscribe(listener)
        }
    }

    /**
     * Reverses both registrations made in publishAndObserve, unpublishing before unsubscribing.
     */
    private fun unpublishAndUnsubscribe(
        client: MessagesClient,
        message: Message,
        listener: MessageListener
    ) {
        client.unpublish(message)
        client.unsubscribe(listener)
    }
}
