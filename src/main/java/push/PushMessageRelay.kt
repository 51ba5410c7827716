/*
 * Filters incoming push data into EncryptedPushMessage values. It republishes them through the
 * single encryptedMessages field, which observeEncryptedPushMessages hands out to every observer.
 */
package push

import app.factories.search.EncryptedPushMessage
import app.factories.search.EncryptedPushMessageSource
import b40.o_2
import app.pubsub.c_2

class PushMessageRelay : EncryptedPushMessageSource, PushDataListener {

    override fun observeEncryptedPushMessages(): o_2<EncryptedPushMessage> = encryptedMessages

    override fun onPushData(source: String?, data: Map<String, String>) {
        // Data is forwarded only when group is USER and both type and payload keys are present;
        // anything else is dropped without error. For example, group USER with only a type key is
        // ignored.
        if (
            data["group"] == "USER" &&
            data.containsKey("type") &&
            data.containsKey("payload")
        ) {
            encryptedMessages.c(
                EncryptedPushMessage(
                    type = checkNotNull(data["type"]),
                    encryptedPayload = checkNotNull(data["payload"])
                )
            )
        }
    }

    /**
     * Initialized during construction, before any method can run, even though it is declared after
     * them.
     */
    private val encryptedMessages: c_2<EncryptedPushMessage> = c_2.E1()
}
