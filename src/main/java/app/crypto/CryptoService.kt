/*
 * Declares key storage, encryption, signing and hashing operations keyed by string aliases. Most
 * operations report failure as the Throwable side of an Either instead of throwing. Load methods
 * yield Either<Throwable, ...>, while the encrypt and decrypt methods take Either<String, ...>
 * keys, so a caller maps the left side to a String before passing a loaded key on. Signing takes
 * two steps: obtain a Signature for an alias, then pass it to signPayload.
 */
package app.crypto

import functional.util.Either
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature

interface CryptoService {

    fun loadSecretKey(alias: String): Either<Throwable, Key>
    fun loadSharedKey(alias: String): Either<Throwable, Key>
    fun loadPrivateKey(alias: String): Either<Throwable, PrivateKey>
    fun loadPublicKey(alias: String): Either<Throwable, PublicKey>
    fun getPublicKey(alias: String): Either<Throwable, PublicKey>
    /**
     * Omitting requiresAuthentication passes false.
     */
    fun createKeyForRemoteCryptography(alias: String, requiresAuthentication: Boolean = false): Either<Throwable, PublicKey>

    fun deleteKey(alias: String)

    /**
     * Returns a plain String with no Either, unlike the remote and local variants.
     */
    fun encryptPayload(payload : String): String


    /**
     * Keys arrive as Either<String, key>, so a failed key load can be passed straight in. forceOlderSpec
     * has no default here, unlike decryptRemoteMessage.
     */
    fun encryptRemoteMessage(message: String, key: Either<String, PublicKey>, forceOlderSpec: Boolean):  Either<Throwable, String>

    /**
     * Omitting forceOlderSpec sends false, whatever value was used when encrypting.
     */
    fun decryptRemoteMessage(encryptedMessage: String, key: Either<String, PrivateKey>, forceOlderSpec: Boolean =false): Either<Throwable, String>

    fun decryptWithKey(message: String, privateKeyOrError: Either<String, Key>): Either<Throwable, String>

    fun encryptWithKey(message: String, privateKeyOrError: Either<String, Key>): Either<Throwable, String>

    fun createSignature(alias: String): Either<Throwable, Signature>

    fun signPayload(signature: Signature, message: String): Either<Throwable, String>

    /**
     * useBiometric defaults to true, the opposite of requiresAuthentication's default above.
     */
    fun createSigningKey(alias: String, isPrivateKey: Boolean, useBiometric: Boolean = true): Either<Throwable, PublicKey>

    fun createPublicKey(alias: String, isPrivate: Boolean): Either<Throwable, PublicKey>

    /**
     * Failure here is thrown as NoSuchAlgorithmException rather than returned as an Either.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun hashValue(message: String): String

    fun toBase64(raw: ByteArray): String

    /**
     * Delegates to createSignature by default, so overriding only createSignature changes both
     * methods.
     */
    fun getSignature(alias: String): Either<Throwable, Signature> = createSignature(alias)

    /**
     * Delegates to signPayload by default, so the two stay identical unless this one is
     * overridden.
     */
    fun signWithSignature(signature: Signature, message: String): Either<Throwable, String> = signPayload(signature, message)

    fun getOrCreateKeyForLocalCryptography(alias: String): Either<Throwable, Key>

    fun getKeyForLocalCryptography(alias: String): Either<Throwable, Key>

    fun encryptLocalMessage(message: String, key: Either<String, Key>): Either<Throwable, String>

    fun decryptLocalMessage(message: String, key: Either<String, Key>): Either<Throwable, String>

    fun decodePublicKey(encoded: String): Either<Throwable, PublicKey>

    /**
     * Returns a plain String like hashValue, but declares no checked exception.
     */
    fun md5(message: String): String
}
