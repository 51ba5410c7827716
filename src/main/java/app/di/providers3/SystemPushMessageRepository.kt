/*
 * Parses SYSTEM-group data pushes into IncomingSystemPushMessage objects and republishes them as
 * type and message pairs through one behavior relay. A subscriber either takes the first matching
 * pair or receives only pairs arriving after it subscribes.
 */
package app.di.providers3

import app.pubsub.BehaviorRelay2
import com.squareup.moshi.Moshi
import com.belleto.mobile.data.push.IncomingSystemPushMessage
import push.EMPTY_SYSTEM_PUSH_MESSAGE
import push.PushDataListener
import io.reactivex.Observable as Observable2
import io.reactivex.Single as Single2

class SystemPushMessageRepository(
    private val jsonMapper: Moshi
) : PushMessageSource, PushDataListener {
    private val messageStream = BehaviorRelay2.createDefault<Pair<String, IncomingSystemPushMessage>>(
        "" to EMPTY_SYSTEM_PUSH_MESSAGE
    )

    override fun awaitSystemPushMessage(
        type: String,
        controlCode: String
    ): Single2<IncomingSystemPushMessage> {
        // The cached latest pair is checked first, so a match that arrived before subscribing
        // completes the Single at once; otherwise it waits for the next match.
        return messageStream
            .filter { (incomingType, message) -> incomingType == type && message.controlCode == controlCode }
            .firstOrError()
            .map { (_, payload) -> payload }
    }

    override fun observeMessagesOfType(type: String): Observable2<IncomingSystemPushMessage> {
        return messageStream
            // only new emissions matter here, so the cached latest one is skipped
            .skip(1L)
            .filter { (incomingType, _) -> incomingType == type }
            .map { (_, message) -> message }
    }

    override fun onPushData(tag: String?, data: Map<String, String>) {
        // Other groups, or pushes lacking type or payload, are ignored. A payload that Moshi
        // parses to null throws instead of emitting.
        if (data["group"] == "SYSTEM" && data.containsKey("type") && data.containsKey("payload")) {
            val type = data["type"] ?: error("Required value was null.")
            val payload = data["payload"] ?: error("Required value was null.")
            val message = jsonMapper
                .adapter(IncomingSystemPushMessage::class.java)
                .fromJson(payload) ?: error("Required value was null.")

            messageStream.accept(type to message)
        }
    }
}
