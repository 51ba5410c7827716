/*
 * Turns a PIN string into a single PinOnboardingResult. If PIN auth is supported, it stores the
 * PIN encrypted, fetches the mobile app id, creates a signing key, signs with it and orders
 * biometrics through the registration service. The stored PIN state is set to true only after that
 * order succeeds. A failure in a local step (persisting, key creation or signature) ends the chain
 * as a LocalError carrying that step's throwable, and remote outcomes other than success are
 * mapped with toPinOnboardingResult.
 */
package di.wallet

import app.crypto.CryptoService
import app.router.ResultMapper
import app.router.StreamProvider
import functional.util.Either
import functional.util.Either.Left
import functional.util.Either.Right
import functional.util.QueryResult
import functional.util.flatMapLeft
import io.reactivex.Single
import io.reactivex.SingleSource
import registration.RegistrationService

class PinOnboardingUseCase(
    private val pinRepository: PinRepository,
    private val cryptoRepository: CryptoService,
    private val serviceOrderingRepository: RegistrationService,
    private val getMobileAppId: StreamProvider<Single<String>>
) : ResultMapper<String, Single<PinOnboardingResult>> {

    /**
     * This runs only after persistence has been attempted. A Left from persisting skips key
     * creation and the network call entirely.
     */
    private fun handlePersistResult(
        persistResult: Either<Throwable, Unit>
    ): SingleSource<out PinOnboardingResult> =
        when (persistResult) {
            is Right ->
                getMobileAppId().flatMap { mobileAppId ->
                    Single.defer {
                        // The same key name is used both to create the key and to fetch the
                        // signature, so the signature sent belongs to the key just created.
                        val publicKeyName = pinRepository.getPinKeyBaseName()

                        // Retry key creation with the fallback algorithm if the default one fails
                        when (val keyCreationEither =
                            cryptoRepository
                                .createSigningKey(publicKeyName, false, false)
                                .flatMapLeft { cryptoRepository.createSigningKey(publicKeyName, true, false) }) {
                            is Right ->
                                when (val signatureEither =
                                    cryptoRepository.getSignature(publicKeyName)) {
                                    is Right ->
                                        serviceOrderingRepository
                                            .orderBiometrics(
                                                mobileAppId = mobileAppId,
                                                publicKey = keyCreationEither.value,
                                                signature = signatureEither.value
                                            )
                                            .flatMap {
                                                // Both Success and QuerySuccess count as success.
                                                // For any other result, setPinState is not called,
                                                // even though the encrypted PIN was already
                                                // persisted.
                                                when (it) {
                                                    QueryResult.Success, QueryResult.QuerySuccess ->
                                                        pinRepository
                                                            .setPinState(true)
                                                            .andThen(Single.just(PinOnboardingResult.Success))
                                                    else ->
                                                        Single.just(it.toPinOnboardingResult())
                                                }
                                            }
                                    is Left ->
                                        Single.just(PinOnboardingResult.LocalError(signatureEither.value))
                                }
                            is Left -> Single.just(PinOnboardingResult.LocalError(keyCreationEither.value))
                        }
                    }
                }
            is Left ->
                Single.just(PinOnboardingResult.LocalError(persistResult.value))
        }

    /**
     * fromCallable runs the persistence only on subscription. Its Either result carries a
     * persistence failure as a Left value rather than as a stream error.
     */
    override fun invoke(pin: String): Single<PinOnboardingResult> =
        if (pinRepository.isPinAuthSupported()) {
            Single
                .fromCallable {
                    pinRepository.persistPinAsEncrypted(
                        plainTextPin = pin
                    )
                }
                .flatMap { handlePersistResult(it) }
        } else {
            // When PIN auth is unsupported, nothing is persisted and the result is a LocalError
            // wrapping an IllegalStateException.
            Single.just(PinOnboardingResult.LocalError(IllegalStateException()))
        }
}
