/*
 * Each key and cipher operation runs inside attempt, so an exception becomes a logged Left instead
 * of escaping; deleteKey and the digest and Base64 helpers are not wrapped, and their exceptions
 * reach the caller. Keys are named either by alias or passed directly. An alias is looked up in a
 * key store that is opened and loaded afresh on each call. Signing takes two calls:
 * createSignature prepares a Signature for the alias's key, then signPayload feeds and signs the
 * message. encryptWithKey and decryptWithKey pass straight through to the local AES-GCM pair, so
 * their texts use its IV-prefixed format.
 */
package app.crypto2

import android.app.Application
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import app.crypto.CryptoService
import app.device3.DeviceRepository
import app.di.firebase.FirebaseAnalyticsTracker
import crypto.KeyAcquisitionException
import functional.util.Either
import functional.util.left
import functional.util.right
import java.security.Key
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * The crypto service over Android's key store: keys stay in the key store under their aliases.
 * Signing keys are EC (P-256, SHA512withECDSA) or, as the legacy algorithm, RSA (SHA256withRSA);
 * keys for remote cryptography are RSA with OAEP ([OaepSpecs]) or, as the older spec, PKCS#1
 * padding; local cryptography is AES-GCM, the IV put before the ciphertext. Texts travel as Base64.
 * Failures come back on the Left and are logged to the analytics tracker.
 */
class KeystoreCrypto(
    private val application: Application,
    private val deviceRepository: DeviceRepository,
    private val tracker: FirebaseAnalyticsTracker
) : CryptoService {

    /**
     * The Android key store must be loaded before use; null means no load parameters.
     */
    private fun keyStore(): KeyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }

    /**
     * Catches Exception, not Throwable: an Error thrown in block still propagates and is not
     * logged.
     */
    private inline fun <T> attempt(block: () -> T): Either<Throwable, T> = try {
        block().right()
    } catch (e: Exception) {
        tracker.logError(e)
        e.left()
    }

    /**
     * Key store entries here carry no password, hence null; a missing alias becomes
     * KeyAcquisitionException, which attempt turns into a Left.
     */
    private fun key(alias: String): Key =
        keyStore().getKey(alias, null) ?: throw KeyAcquisitionException(alias)

    private fun <K : Key> keyOf(key: Either<String, K>): Key = when (key) {
        is Either.Left -> key(key.value)
        is Either.Right -> key.value
    }

    /**
     * The public half is read from the certificate the key store keeps for a generated key pair,
     * since getKey on such an alias yields the private key.
     */
    private fun publicKey(alias: String): PublicKey =
        keyStore().getCertificate(alias)?.publicKey ?: throw KeyAcquisitionException(alias)

    override fun loadSecretKey(alias: String): Either<Throwable, Key> =
        getOrCreateKeyForLocalCryptography(alias)

    override fun loadSharedKey(alias: String): Either<Throwable, Key> = attempt { key(alias) }

    override fun loadPrivateKey(alias: String): Either<Throwable, PrivateKey> =
        attempt { key(alias) as PrivateKey }

    override fun loadPublicKey(alias: String): Either<Throwable, PublicKey> = attempt { publicKey(alias) }

    override fun getPublicKey(alias: String): Either<Throwable, PublicKey> = loadPublicKey(alias)

    override fun createKeyForRemoteCryptography(alias: String, requiresAuthentication: Boolean): Either<Throwable, PublicKey> =
        attempt {
            KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE).run {
                // Both OAEP and PKCS#1 paddings and both digests are allowed, so one key serves
                // either branch of remoteCipher; only the public half is returned.
                initialize(
                    KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setKeySize(RSA_KEY_SIZE)
                        .setDigests(KeyProperties.DIGEST_SHA1, KeyProperties.DIGEST_SHA256)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP, KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .setUserAuthenticationRequired(requiresAuthentication)
                        .build()
                )
                generateKeyPair().public
            }
        }

    override fun deleteKey(alias: String) {
        keyStore().deleteEntry(alias)
    }

    /** A one-way digest (SHA-256, Base64) of the payload: the same payload gives the same text. */
    override fun encryptPayload(payload: String): String =
        toBase64(MessageDigest.getInstance("SHA-256").digest(payload.toByteArray(Charsets.UTF_8)))

    private fun remoteCipher(mode: Int, key: Key, forceOlderSpec: Boolean): Cipher =
        if (forceOlderSpec) {
            Cipher.getInstance(RSA_PKCS1).apply { init(mode, key) }
        } else {
            Cipher.getInstance(RSA_OAEP).apply { init(mode, key, OaepSpecs.oaepSpec) }
        }

    override fun encryptRemoteMessage(message: String, key: Either<String, PublicKey>, forceOlderSpec: Boolean): Either<Throwable, String> =
        attempt {
            val publicKey = when (key) {
                is Either.Left -> publicKey(key.value)
                is Either.Right -> key.value
            }
            // With a 2048-bit key the ciphertext is always 256 bytes, so the Base64 text is 344
            // characters whatever the message length, within the padding's limit.
            toBase64(remoteCipher(Cipher.ENCRYPT_MODE, publicKey, forceOlderSpec).doFinal(message.toByteArray(Charsets.UTF_8)))
        }

    override fun decryptRemoteMessage(encryptedMessage: String, key: Either<String, PrivateKey>, forceOlderSpec: Boolean): Either<Throwable, String> =
        attempt {
            val bytes = Base64.decode(encryptedMessage, Base64.NO_WRAP)
            String(remoteCipher(Cipher.DECRYPT_MODE, keyOf(key), forceOlderSpec).doFinal(bytes), Charsets.UTF_8)
        }

    /** PinAuthRepository reads back through this what it stored from [encryptWithKey]. */
    override fun decryptWithKey(message: String, privateKeyOrError: Either<String, Key>): Either<Throwable, String> =
        decryptLocalMessage(message, privateKeyOrError)

    /** PinAuthRepository stores the result and reads it back through [decryptWithKey]. */
    override fun encryptWithKey(message: String, privateKeyOrError: Either<String, Key>): Either<Throwable, String> =
        encryptLocalMessage(message, privateKeyOrError)

    override fun createSignature(alias: String): Either<Throwable, Signature> = attempt {
        val privateKey = key(alias) as PrivateKey
        // The algorithm follows the stored key: RSA keys get SHA256withRSA and any other key
        // SHA512withECDSA, matching the digests createSigningKey allows for each kind.
        Signature.getInstance(if (privateKey.algorithm == KeyProperties.KEY_ALGORITHM_RSA) SHA256_RSA else SHA512_ECDSA)
            .apply { initSign(privateKey) }
    }

    /**
     * Expects a Signature already initialised by createSignature; sign() resets it to that signing
     * state, so it can sign again.
     */
    override fun signPayload(signature: Signature, message: String): Either<Throwable, String> = attempt {
        signature.update(message.toByteArray(Charsets.UTF_8))
        toBase64(signature.sign())
    }

    /** useLegacyAlgorithm (isPrivateKey) makes an RSA key in place of the EC one. */
    override fun createSigningKey(alias: String, isPrivateKey: Boolean, useBiometric: Boolean): Either<Throwable, PublicKey> =
        attempt {
            val builder = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY)
                .setUserAuthenticationRequired(useBiometric)
            // The parameters must fit the algorithm: RSA gets the key size, SHA-256 and PKCS#1
            // signature padding, while EC gets the named curve and SHA-512.
            val algorithm = if (isPrivateKey) {
                builder.setKeySize(RSA_KEY_SIZE)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                KeyProperties.KEY_ALGORITHM_RSA
            } else {
                builder.setAlgorithmParameterSpec(ECGenParameterSpec(EC_CURVE))
                    .setDigests(KeyProperties.DIGEST_SHA512)
                KeyProperties.KEY_ALGORITHM_EC
            }
            KeyPairGenerator.getInstance(algorithm, ANDROID_KEY_STORE).run {
                initialize(builder.build())
                generateKeyPair().public
            }
        }

    /** The key pair of this device for a peer's messages (nearby): the public key is handed out. */
    override fun createPublicKey(alias: String, isPrivate: Boolean): Either<Throwable, PublicKey> =
        createKeyForRemoteCryptography(alias)

    override fun hashValue(message: String): String = hex(MessageDigest.getInstance("SHA-256"), message)

    override fun md5(message: String): String = hex(MessageDigest.getInstance("MD5"), message)

    /**
     * Each byte becomes two lowercase hex digits ("%02x" formats a negative byte as its unsigned
     * value, e.g. -1 as ff), so SHA-256 yields 64 characters and MD5 32.
     */
    private fun hex(digest: MessageDigest, message: String): String =
        digest.digest(message.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    override fun toBase64(raw: ByteArray): String = Base64.encodeToString(raw, Base64.NO_WRAP)

    override fun getOrCreateKeyForLocalCryptography(alias: String): Either<Throwable, Key> = attempt {
        // Whatever is already stored under the alias is returned as is, of any type; only when
        // nothing is stored is a 256-bit AES key made for GCM without padding, so repeated calls
        // give the same key.
        keyStore().getKey(alias, null) ?: KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE).run {
            init(
                KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(AES_KEY_SIZE)
                    .build()
            )
            generateKey()
        }
    }

    override fun getKeyForLocalCryptography(alias: String): Either<Throwable, Key> =
        attempt { key(alias) as SecretKey }

    override fun encryptLocalMessage(message: String, key: Either<String, Key>): Either<Throwable, String> = attempt {
        // No IV is passed, so the cipher makes its own, which is then read back from cipher.iv.
        val cipher = Cipher.getInstance(AES_GCM).apply { init(Cipher.ENCRYPT_MODE, keyOf(key)) }
        // The layout is the IV, then the ciphertext with its 16-byte tag: for "hi" that is 12 + 2
        // + 16 = 30 bytes, or 40 Base64 characters.
        toBase64(cipher.iv + cipher.doFinal(message.toByteArray(Charsets.UTF_8)))
    }

    override fun decryptLocalMessage(message: String, key: Either<String, Key>): Either<Throwable, String> = attempt {
        val bytes = Base64.decode(message, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(AES_GCM).apply {
            // The first GCM_IV_SIZE bytes are the IV and the rest are ciphertext plus tag; input
            // shorter than that, or a tag that fails to verify, throws and comes back as a Left.
            init(Cipher.DECRYPT_MODE, keyOf(key), GCMParameterSpec(GCM_TAG_BITS, bytes, 0, GCM_IV_SIZE))
        }
        String(cipher.doFinal(bytes, GCM_IV_SIZE, bytes.size - GCM_IV_SIZE), Charsets.UTF_8)
    }

    override fun decodePublicKey(encoded: String): Either<Throwable, PublicKey> = attempt {
        // Expects Base64 of an X.509 SubjectPublicKeyInfo encoding of an RSA key; a key of another
        // algorithm fails here.
        KeyFactory.getInstance(KeyProperties.KEY_ALGORITHM_RSA)
            .generatePublic(X509EncodedKeySpec(Base64.decode(encoded, Base64.NO_WRAP)))
    }

    companion object {
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val RSA_KEY_SIZE = 2048
        private const val AES_KEY_SIZE = 256
        private const val EC_CURVE = "secp256r1"
        private const val RSA_OAEP = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"
        private const val RSA_PKCS1 = "RSA/ECB/PKCS1Padding"
        private const val AES_GCM = "AES/GCM/NoPadding"
        /**
         * Decryption reads this many leading bytes as the IV, so it must equal the IV length the
         * encrypting cipher produces.
         */
        private const val GCM_IV_SIZE = 12
        private const val GCM_TAG_BITS = 128
        private const val SHA256_RSA = "SHA256withRSA"
        private const val SHA512_ECDSA = "SHA512withECDSA"
    }
}
