/*
 * Connects this device's shared account to nearby peers: it answers IBAN requests, advertises its
 * own account and routes payment and restore callbacks to the screen. onActivate takes requests
 * addressed to this device and asks the route to confirm the requester. It then encrypts the
 * shared account's IBAN and the customer name with the requester's public key and sends both back
 * under the same request id. observeAccounts advertises this device and folds peer add and remove
 * events into a list. Every path reads the two cached account streams declared at the bottom, so
 * each starts from the latest account.
 */
package com.belleto.mobile.business.transfer.nearby

import account.selection.Account
import account.selection.AccountService
import account.selection.iban
import account.obfuscatedIban
import com.jakewharton.rx.replayingShare
import com.belleto.mobile.business.transfer.payment.PaymentInput
import app.nearby.CryptoKeyStore
import app.crypto.CryptoService
import app.factories.core3.SelectedCustomer
import app.device3.DeviceRepository
import app.device3.LifecycleSource
import app.device3.isAppRunning
import functional.util.Either
import functional.right
import functional.subscribeDefault
import app.router.RouterInteractor
import io.reactivex.Observable
import io.reactivex.Single
import app.nearby.NearbyAccountStore
import app.factories.transfer2.NearbyAccountsView
import app.factories.transfer2.OperationResult as AccountScan
import app.factories.transfer2.AsyncOperator
import app.factories.transfer2.PaymentDismissListener
import app.factories.transfer2.PaymentView
import restore.RestoreCallback

/**
 * Most calls resolve the route with routeOrNull and quietly do nothing without one, while the
 * restore, clear and refresh callbacks call requireRouter instead.
 */
class ZenbeNorInteractorImpl(
    private val nearbyRepository: AsyncOperator,
    private val accountRepository: AccountService,
    private val deviceRepository: DeviceRepository,
    private val cryptoRepository: CryptoService,
    private val activityLifecycleMonitor: LifecycleSource,
    private val selectedCustomer: SelectedCustomer,
    private val listener: PaymentDismissListener
) : RouterInteractor<PaymentView>(),
    RestoreCallback,
    CryptoKeyStore,
    NearbyAccountsView {

    override fun onActivate() {
        // Only requests whose requestedDeviceId matches this device pass. distinctUntilChanged
        // drops a request only when its id repeats the one just before it, and switchMap abandons
        // any in-flight confirmation or encryption once a newer request arrives.
        val selectRecipientIbanRequest = nearbyRepository.execute(NearbyIbanRequest::class)
            .filter { it.requestedDeviceId == deviceRepository.deviceId }
            .distinctUntilChanged(NearbyIbanRequest::requestId)
            .switchMap { nearbyIbanRequest ->
                routeOrNull()?.let { route ->
                    route.validateRecipient(
                        requestingCustomerName = nearbyIbanRequest.requestingCustomerName,
                        requestingCustomerObfuscatedIban = nearbyIbanRequest.requestingCustomerObfuscatedIban
                    ).flatMapObservable { confirmed ->
                        route.hideKeyboard()
                        if (confirmed) {
                            // take(1) reads the shared account cached at confirmation time, so a
                            // later account change does not send a second response.
                            selectedSharedAccountStream.take(1)
                                .flatMap { scannedAccount ->
                                    Single
                                        .fromCallable {
                                            // The decoded key is passed on wrapped as a right value
                                            val encryptionPublicKey = when (val key =
                                                cryptoRepository.decodePublicKey(nearbyIbanRequest.encryptionPublicKey)) {
                                                is Either.Right -> key.value
                                                is Either.Left -> throw key.value
                                            }.right()

                                            // A Left result is thrown inside fromCallable, turning
                                            // the Single into an error. onErrorComplete below
                                            // swallows it, so a failed decode or encryption sends
                                            // no response and the request stream keeps running.
                                            val encryptedIban = when (val encryptedIbanResult =
                                                cryptoRepository.encryptRemoteMessage(
                                                    message = scannedAccount.iban,
                                                    key = encryptionPublicKey,
                                                    forceOlderSpec = true
                                                )) {
                                                is Either.Right -> encryptedIbanResult.value
                                                is Either.Left -> throw encryptedIbanResult.value
                                            }

                                            // The name is encrypted with the same decoded key, and
                                            // a failure here also discards the already encrypted
                                            // IBAN.
                                            val encryptedName = when (
                                                val encryptedNameResult =
                                                    cryptoRepository.encryptRemoteMessage(
                                                        message = selectedCustomer.name,
                                                        key = encryptionPublicKey,
                                                        forceOlderSpec = true
                                                    )
                                                ) {
                                                is Either.Right -> encryptedNameResult.value
                                                is Either.Left -> throw encryptedNameResult.value
                                            }

                                            // The pair is destructured below, and the response
                                            // carries the original requestId unchanged.
                                            encryptedIban to encryptedName
                                        }
                                        .flatMapCompletable { (encryptedIban, encryptedName) ->
                                            nearbyRepository.ignoreResult(
                                                NearbyIbanResponse(
                                                    encryptedIban = encryptedIban,
                                                    encryptedCustomerFullName = encryptedName,
                                                    requestId = nearbyIbanRequest.requestId
                                                )
                                            )
                                        }
                                        .onErrorComplete()
                                        .toObservable<Unit>()
                                }
                        } else {
                            // A declined confirmation completes without emitting, so no response
                            // is sent.
                            Observable.empty<Unit>()
                        }
                    }
                } ?: Observable.empty<Unit>()
            }

        // No request is observed or answered until this subscription starts the pipeline.
        addDisposableOnMain(selectRecipientIbanRequest.subscribeDefault())
    }

    override fun storeKey(recipientName: String, recipientIban: String) {
        // Without a route the payment screen is skipped, but close still runs and tells the
        // listener to cancel.
        routeOrNull()?.showPayment(
            PaymentInput(
                recipientName = recipientName,
                recipientIban = recipientIban
            )
        )
        close()
    }

    override fun onRestoreStarted() = requireRouter().showError()

    override fun close() = listener.onCancel()

    override fun onRestoreFinished(key: Any) {
        requireRouter().showError()
        // The key is cast to String, so any other type throws ClassCastException after the error
        // is shown and before the account is cleared.
        accountRepository.clearAccount(key as String)
    }

    override fun clearKeys() = requireRouter().showConfirmation()

    override fun refresh() {
        // requireRouter()::showSuggestions is a bound reference, so the router is resolved when
        // refresh is called, not when the list arrives; take(1) delivers only one snapshot of the
        // account list.
        addDisposableOnMain(
            allAccountsStream
                .take(1)
                .subscribeDefault(onNext = requireRouter()::showSuggestions)
        )
    }

    /**
     * Emits true only with more than one account: two accounts give true, while one or none give
     * false.
     */
    override fun observeLoading(): b40.o_2<Boolean> = b40.o_2.from(allAccountsStream.map { it.size > 1 })

    /**
     * Re-emits the display name each time the shared account changes.
     */
    override fun observeMessage(): b40.o_2<String> = b40.o_2.from(selectedSharedAccountStream.map(Account::displayName))

    override fun selectAccount(nearbyAccount: NearbyAccount) {
        addDisposableOnMain(
            selectedSharedAccountStream
                .take(1)
                .subscribeDefault { account ->
                    routeOrNull()?.showResult(
                        NearbyAccountStore(
                            nearbyDeviceId = nearbyAccount.nearbyDeviceId,
                            name = selectedCustomer.name.broadcastedCustomerName(),
                            iban = account.iban.obfuscatedIban()
                        )
                    )
                }
        )
    }

    /**
     * Each new shared account restarts the broadcast through switchMap, and the empty seed of scan
     * means the list first emits empty, then rebuilds from Added and Removed events. The stream
     * completes at the first lifecycle event where the app is not running.
     */
    override fun observeAccounts(): b40.o_2<List<NearbyAccount>> =
        b40.o_2.from(selectedSharedAccountStream
            .switchMap { scannedAccount ->
                nearbyRepository.executeWithResult(
                    NearbyAccount(
                        nearbyDeviceId = deviceRepository.deviceId,
                        customerName = selectedCustomer.name.broadcastedCustomerName(),
                        obfuscatedIban = scannedAccount.iban.obfuscatedIban()
                    )
                ).scan(emptyList(), ::scanAccounts)
            }
            .takeUntil(
                activityLifecycleMonitor
                    .observeLifecycleEvents()
                    .filter { !it.isAppRunning() }
            ))

    /**
     * replayingShare keeps a single upstream subscription and replays the latest account to new
     * subscribers, which lets the take(1) reads above get the current value without resubscribing.
     */
    private val selectedSharedAccountStream: Observable<Account> =
        accountRepository.observeSharedAccount(selectedCustomer.id).replayingShare()

    /**
     * Shared and replayed the same way, and read by refresh and observeLoading.
     */
    private val allAccountsStream: Observable<List<Account>> =
        accountRepository.observeAccounts(selectedCustomer.id).replayingShare()

    /**
     * Added appends even when an equal entry is already present, and Removed drops only the first
     * equal entry and ignores absent ones. For example, [A] followed by Added B gives [A, B], and
     * then Removed A gives [B].
     */
    fun scanAccounts(list: List<NearbyAccount>, event: AccountScan<NearbyAccount>): List<NearbyAccount> =
        when (event) {
            is AccountScan.Added -> list + event.value
            is AccountScan.Removed -> list - event.value
        }
}
