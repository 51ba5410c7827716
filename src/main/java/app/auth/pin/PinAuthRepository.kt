/*
 * Keeps a PIN encrypted under a per-user local key and gives out a signature only after checking
 * it. setupPin encrypts the PIN payload with that key and stores it in a preference. verifyPin
 * decrypts the stored value and compares it with the payload of the entered PIN. loginWithPin
 * checks the user id before verifying. Key names come from the last logged-in user id.
 */
package app.auth.pin

import android.os.Build
import app.crypto.CryptoService
import app.login.domain.LoginCredentialsRepository
import app.preferences3.AppPreferences
import di.wallet.PinRepository
import functional.util.Either
import functional.util.flatMapRight
import functional.util.left
import functional.util.map
import io.reactivex.Completable
import io.reactivex.Observable
import java.security.Signature

class PinAuthRepository(
    private val cryptoRepository: CryptoService,
    private val loginCredentialsRepository: LoginCredentialsRepository,
    appPreferences: AppPreferences
) : PinRepository {

    /**
     * Enabled flag for PIN login. It reads false until setPinAuthEnabled writes it.
     */
    private val pinAuthState = appPreferences.getBooleanWithDefault(
        "pinAuthStatePreference",
        false
    )
    /**
     * Holds the encrypted PIN. verifyPin treats a blank value as no stored PIN.
     */
    private val encryptedPinPref = appPreferences.getString("encryptedPinPreference")

    override fun setupPin(plainTextPin: String): Either<Throwable, Unit> {
        val localPinKey = getPinLocalCryptographyKeyName()

        // A Left from loading the key stops here, so nothing is stored.
        return cryptoRepository.loadSecretKey(localPinKey)
            .flatMapRight {
                val payload = cryptoRepository.encryptPayload(plainTextPin)
                cryptoRepository.encryptWithKey(payload, localPinKey.left()).map {
                    encryptedPinPref.set(it)
                }
            }
    }

    override fun loginWithPin(userId: String, plainTextPin: String): Either<Throwable, Signature> {
        // Only the last logged-in user may log in, and any other id gives a Left. A Left from
        // verifyPin, such as no stored PIN, passes through unchanged.
        return loginCredentialsRepository.getLastLoggedInUserId()
            .takeIf { it == userId }
            ?.let {
                verifyPin(plainTextPin).flatMapRight { valid ->
                    if (valid) {
                        cryptoRepository.createSignature(getPinKeyBaseName())
                    } else {
                        IllegalArgumentException("Invalid pin").left()
                    }
                }
            }
            ?: IllegalArgumentException("Invalid user id provided for pin login").left()
    }

    override fun isSupportedOnDevice(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    override fun isPinAuthEnabled(): Observable<Boolean> {
        return pinAuthState.observe()
    }

    override fun setPinAuthEnabled(enabled: Boolean): Completable {
        // Deferred: the flag is written only when the Completable is subscribed.
        return Completable.fromAction {
            pinAuthState.set(enabled)
        }
    }

    override fun deletePin(): Completable {
        // Runs on subscribe and clears the stored PIN. It then deletes the base and local keys of
        // the current user.
        return Completable.fromAction {
            encryptedPinPref.clear()
            cryptoRepository.deleteKey(getPinKeyBaseName())
            cryptoRepository.deleteKey(getPinLocalCryptographyKeyName())
        }
    }

    fun verifyPin(plainTextPin: String): Either<Throwable, Boolean> {
        return encryptedPinPref.get()
            .takeIf { it.isNotBlank() }
            ?.let { encryptedPin ->
                cryptoRepository.decryptWithKey(encryptedPin, getPinLocalCryptographyKeyName().left()).map {
                    cryptoRepository.encryptPayload(plainTextPin) == it
                }
            }
            ?: IllegalStateException("No encrypted pin exists").left()
    }

    /**
     * For last logged-in user u1, these give u1_PIN for signing and u1_PIN_LOCAL for encrypting
     * the PIN.
     */
    override fun getPinKeyBaseName(): String = "${loginCredentialsRepository.getLastLoggedInUserId()}_PIN"
    fun getPinLocalCryptographyKeyName(): String = "${loginCredentialsRepository.getLastLoggedInUserId()}_PIN_LOCAL"
}
