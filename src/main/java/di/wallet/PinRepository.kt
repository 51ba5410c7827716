package di.wallet

import functional.util.Either
import io.reactivex.Completable
import io.reactivex.Observable
import java.security.Signature

/**
 * The PIN login's store (PinAuthRepository): the PIN kept encrypted on the device, the key it signs
 * with, and whether PIN login is on. Callers know some members under other names; those hand on.
 */
interface PinRepository {

    fun setupPin(plainTextPin: String): Either<Throwable, Unit>

    fun loginWithPin(userId: String, plainTextPin: String): Either<Throwable, Signature>

    fun isSupportedOnDevice(): Boolean

    fun isPinAuthEnabled(): Observable<Boolean>

    fun setPinAuthEnabled(enabled: Boolean): Completable

    fun deletePin(): Completable

    fun getPinKeyBaseName(): String

    fun createSignature(userId: String, plainTextPin: String): Either<Throwable, Signature> =
        loginWithPin(userId, plainTextPin)

    fun isPinAuthSupported(): Boolean = isSupportedOnDevice()

    fun persistPinAsEncrypted(plainTextPin: String): Either<Throwable, Unit> = setupPin(plainTextPin)

    fun observePinState(): Observable<Boolean> = isPinAuthEnabled()

    fun setPinState(enabled: Boolean): Completable = setPinAuthEnabled(enabled)

    /** Clears the PIN and its keys (on log-out, among the other credentials' clearing). */
    fun pinSource(): Completable = deletePin()

    fun clearPinAuthCredentials(): Completable = deletePin()
}
