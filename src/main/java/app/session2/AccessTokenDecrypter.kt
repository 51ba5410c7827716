/*
 * Decrypts an encrypted access token with the repository's crypto service and the given key,
 * throwing the failure when decryption returns Left instead of the text.
 */
package app.session2

import functional.util.Left
import functional.util.Right
import functional.util.right
import java.security.Key

class AccessTokenDecrypter(
    private val persistedSessionRepository: PersistedSessionRepository<PersistedSession>,
    private val key: Key
) : (String) -> String {
    override fun invoke(encryptedToken: String): String {
        return when (val decrypted = persistedSessionRepository.cryptoRepository
            .decryptLocalMessage(encryptedToken, key.right())) {
            is Right -> decrypted.value
            is Left -> throw decrypted.value
        }
    }
}
