package app.factories.search

import b40.o_2

interface EncryptedPushMessageSource {
    /**
     * Emits push messages whose payload has not been decrypted yet.
     */
    fun observeEncryptedPushMessages(): o_2<EncryptedPushMessage>

    /** observeEncryptedPushMessages under the name the push message handling calls it by. */
    fun observeMessages(): o_2<EncryptedPushMessage> = observeEncryptedPushMessages()
}
