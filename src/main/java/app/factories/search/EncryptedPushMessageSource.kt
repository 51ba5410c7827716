package app.factories.search

import b40.o_2

interface EncryptedPushMessageSource {
    /**
     * Emits push messages whose payload has not been decrypted yet.
     */
    fun observeEncryptedPushMessages(): o_2<EncryptedPushMessage>
}
