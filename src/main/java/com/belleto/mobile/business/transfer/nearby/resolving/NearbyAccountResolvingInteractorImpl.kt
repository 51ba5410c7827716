/*
 * Runs one nearby IBAN lookup each time the interactor activates. It creates a public key under
 * NearbyCryptoKeys.keyAlias, sends a request that carries that key and a fresh requestId, and
 * waits for the first response that echoes the id. It then decrypts the customer name and IBAN
 * with the private key under the same alias and passes them to the key store. Listening and
 * sending are merged into one chain, which is registered with addDisposableOnMain. The key store
 * is cleared when the lookup fails and when the lifecycle leaves the pre-pause states.
 */
package com.belleto.mobile.business.transfer.nearby.resolving

import app.router.RouterInteractor as NearbyAccountResolvingInteractor
import com.belleto.mobile.business.transfer.nearby.NearbyIbanRequest
import com.belleto.mobile.business.transfer.nearby.NearbyIbanResponse
import app.crypto.CryptoService
import app.device3.LifecycleSource
import app.device3.LifecycleStates
import functional.util.Either
import functional.mapSuccess
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import app.nearby.CryptoKeyListener
import app.nearby.CryptoKeyStore
import nearby.resolving.NearbyAccountResolvingRouter
import app.nearby.NearbyAccountStore
import app.nearby.NearbyCryptoKeys
import app.factories.transfer2.AsyncOperator

class NearbyAccountResolvingInteractorImpl(
    private val nearbyRepository: AsyncOperator,
    private val cryptoRepository: CryptoService,
    private val activityLifecycleMonitor: LifecycleSource,
    private val nearbyResolutionInput: NearbyAccountStore,
    private val listener: CryptoKeyStore,
) : NearbyAccountResolvingInteractor<NearbyAccountResolvingRouter>(),
    CryptoKeyListener {

    override fun onActivate() {
        // A fresh id on each activation lets the filter below drop responses that belong to other
        // or earlier requests.
        val requestId = UUID.randomUUID().toString()

        val observeResponse: Observable<NearbyIbanResponse> = nearbyRepository
            .execute(NearbyIbanResponse::class)

        val onRequestSent = Observable
            .fromCallable {
                // Runs on the io scheduler; a Left result is thrown, which turns the chain into an
                // error, and the failure branch then clears the keys.
                val publicKey = when (val result = cryptoRepository.createPublicKey(NearbyCryptoKeys.keyAlias, true)) {
                    is Either.Right -> cryptoRepository.toBase64(result.value.encoded)
                    is Either.Left -> throw result.value
                }

                NearbyIbanRequest(
                    encryptionPublicKey = publicKey,
                    requestedDeviceId = nearbyResolutionInput.requestedDeviceId,
                    requestingCustomerName = nearbyResolutionInput.requestingCustomerName,
                    requestingCustomerObfuscatedIban = nearbyResolutionInput.requestingCustomerObfuscatedIban,
                    requestId = requestId,
                )
            }
            .subscribeOn(Schedulers.io())

        // The merge subscribes to the response stream before the request source, and the send
        // completes without emitting items, so only responses flow on. For example, a response
        // with a different requestId is dropped, and take(1) ends the chain at the first match.
        val subscription = observeResponse
            .mergeWith(onRequestSent.flatMapCompletable { request -> nearbyRepository.ignoreResult(request) })
            .filter { it.requestId == requestId }
            .take(1)
            .takeUntil(
                activityLifecycleMonitor
                    .getLifecycleState()
                    .filter { !LifecycleStates.isBeforePause(it) }
                    .doOnNext {
                        listener.clearKeys()
                    }
            )
            .map { response -> // Decrypt received IBAN and customer name
                // The decryption call takes the key still wrapped in Either
                val decryptionKey = when (val privateKey = cryptoRepository.loadPrivateKey(NearbyCryptoKeys.keyAlias)) {
                    is Either.Right -> Either.Right(privateKey.value)
                    is Either.Left -> throw privateKey.value
                }

                // Both fields are decrypted with the one private key loaded above; any Left thrown
                // here becomes an error that reaches the failure branch.
                val decryptedFullName: String = when (val result: Either<Throwable, String> = cryptoRepository.decryptRemoteMessage(
                    encryptedMessage = response.encryptedCustomerFullName,
                    key = decryptionKey,
                    forceOlderSpec = true,
                )
                ) {
                    is Either.Right -> result.value
                    is Either.Left -> throw result.value
                }

                val decryptedIban = when (val result = cryptoRepository.decryptRemoteMessage(
                    encryptedMessage = response.encryptedIban,
                    key = decryptionKey,
                    forceOlderSpec = true,
                )) {
                    is Either.Right -> result.value
                    is Either.Left -> throw result.value
                }

                // The name comes first in the pair, matching the destructuring order in the
                // success branch.
                decryptedFullName to decryptedIban
            }

        addDisposableOnMain(subscription
            .mapSuccess(
                success = { (customerName, iban) ->
                    listener.storeKey(customerName, iban)
                },
                failure = { onKeyCreated() }
            )
        )
    }


    override fun onKeyCreated() {
        // This method also serves as the failure handler of the lookup in onActivate.
        listener.clearKeys()
    }
}
