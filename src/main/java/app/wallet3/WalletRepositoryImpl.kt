/*
 * Implements WalletRepository on top of WalletPlatform and the MeaCard objects it returns,
 * wrapping SDK calls and their listener callbacks in lazy Rx Singles, Completables and
 * Observables. Several operations chain initialize() first, which waits for the SDK and registers
 * the transaction receiver once. Card reads go through cardsOrEmpty and defaultCardOrNull, so an
 * SDK that is not ready or a device that is not registered looks like an empty wallet. Operations
 * that change cards push into anyCardChangesStream, which observeWalletChanges merges with the
 * SDK's card state callback; the card list, single card and default card id streams re-read the
 * platform on each signal. Listener failures become MeaException carrying the SDK code, except in
 * the delete listeners, which report false.
 */
package app.wallet3

import android.app.Application
import android.content.ComponentName
import android.nfc.NfcAdapter
import android.nfc.cardemulation.CardEmulation
import app.wallet.onboarding2.WalletOnboardingStore
import com.belleto.mobile.business.onboarding.OnboardingStatus
import com.sybetra.mtp.MeaHceService
import app.cards.DigitizationResult
import app.cards.DigitizationState as CardDigitization
import app.cards.InitState
import app.concurrent.futures.Futures
import app.device2.ActivityExecutor
import app.device3.PermissionRequester
import app.device3.RootDetection
import app.locale.Language
import app.preferences3.AppPreferences
import app.wallet4.CardDigitizationParams
import app.wallet4.SignatureStore
import app.wallet4.WalletGeneralErrorEvent
import app.wallet4.WalletRepository
import app.wallet5.WalletPaymentTransactionEvent
import com.belleto.mobile.business.cards.CardDigitizationState
import com.google.firebase.messaging.FirebaseMessaging
import com.sybetra.mtp.MeaAuthenticationListener
import com.sybetra.mtp.MeaCard
import com.sybetra.mtp.MeaCardListener
import com.sybetra.mtp.MeaCardState
import com.sybetra.mtp.MeaContactlessTransactionData
import com.sybetra.mtp.MeaContactlessTransactionListener
import com.sybetra.mtp.MeaDigitizedCardStateChangeListener
import com.sybetra.mtp.MeaError
import com.sybetra.mtp.MeaException
import com.sybetra.mtp.MeaGetPaymentAppInstanceIdListener
import com.sybetra.mtp.MeaListener
import com.belleto.mobile.business.cards.wallet.onboarding.registration.RegistrationError
import functional.util.Absent
import functional.util.Optional
import functional.util.toOptional
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer
import java.util.Locale

/**
 * The wallet (the contactless payment SDK) as the app sees it: every call goes through the
 * WalletPlatform; card changes, general errors and payment events come back as streams.
 */
class WalletRepositoryImpl(
    private val application: Application,
    private val signatureStore: SignatureStore,
    val walletPlatform: WalletPlatform,
    private val activityExecutor: ActivityExecutor,
    private val permissionRequester: PermissionRequester,
    val firebaseRepository: Futures,
    private val walletTransactionReceiver: WalletTransactionReceiver,
    private val appPreferences: AppPreferences
) : WalletRepository {

    /**
     * Fed through getGeneralErrorStream, as DigitizeCardSingle does on a digitization failure, and
     * returned unchanged by observeGeneralErrors.
     */
    val generalErrorStream = m9.c_2.E1<WalletGeneralErrorEvent>()

    /**
     * Change signal for the cards: Absent is pushed after setting the default card, toggling
     * payments, refresh, deleting all cards or the wallet and digitizing, while the delete
     * listeners push the deleted card or Absent. observeWalletChanges drops the value, so only the
     * arrival counts.
     */
    private val anyCardChangesStream = m9.c_2.E1<Optional<MeaCard>>()

    /**
     * Consumer view that the nested delete listeners push through.
     */
    private fun getAnyCardChangesStream(): Consumer<Optional<MeaCard>> = Consumer { anyCardChangesStream.c(it) }

    /**
     * Stored preference, true when never set; isWalletEnabled is its only reader.
     */
    private val paymentsEnabled = appPreferences.getBooleanWithDefault(PAYMENTS_ENABLED_KEY, true)

    /**
     * Same readiness check as isWalletReady, answered synchronously.
     */
    override fun isWalletInitialized(): Boolean = walletPlatform.isSdkReady()

    /**
     * Guards registerTransactionReceiver: compareAndSet lets exactly one caller register the
     * receiver, however many times or on however many threads initialize runs.
     */
    private val transactionReceiverRegistered = java.util.concurrent.atomic.AtomicBoolean()

    /**
     * Initializes the SDK once (a new push token's listener may have done it first); the transaction
     * receiver is registered, once, when it is ready.
     */
    override fun initialize(): Completable = Completable.create { emitter ->
        if (walletPlatform.isSdkReady()) {
            // The create block runs per subscription, so every chained initialize() re-checks
            // readiness and, once the SDK is ready, completes at once.
            registerTransactionReceiver()
            emitter.onComplete()
        } else {
            walletPlatform.registerListener(object : MeaListener {
                override fun onSuccess() {
                    // The receiver is registered before completion, so steps chained after
                    // initialize() run with it in place.
                    registerTransactionReceiver()
                    emitter.onComplete()
                }

                override fun onFailure(error: MeaError) {
                    // An initialization failure fails every initialize()-based chain with a
                    // MeaException carrying the SDK code.
                    emitter.onError(error.toException())
                }
            })
        }
    }

    private fun registerTransactionReceiver() {
        if (transactionReceiverRegistered.compareAndSet(false, true)) {
            walletPlatform.registerTransactionReceiver(application, walletTransactionReceiver)
        }
    }

    /**
     * Reports readiness only; unlike isWalletRegistered it neither starts nor waits for
     * initialization.
     */
    override fun isWalletReady(): Single<Boolean> = Single.fromCallable { walletPlatform.isSdkReady() }

    /**
     * Waits for initialization, so an initialization failure is an error here, not false.
     */
    override fun isWalletRegistered(): Single<Boolean> =
        initialize().andThen(Single.fromCallable { walletPlatform.isDeviceRegistered() })

    /**
     * Any error, including an initialization failure, becomes false; for example, a registered
     * device with the preference off gives false, and with it on gives true.
     */
    override fun isWalletEnabled(): Single<Boolean> = isWalletRegistered()
        .map { registered -> registered && paymentsEnabled.get() }
        .onErrorReturnItem(false)

    /**
     * Pushes a change so observeWalletChanges subscribers re-query.
     */
    override fun setPaymentsEnabled(enabled: Boolean): Completable = Completable.fromAction {
        paymentsEnabled.set(enabled)
        anyCardChangesStream.c(Absent)
    }

    /**
     * After initialization, asks the platform for the payment app instance id; a failure arrives
     * as a MeaException.
     */
    override fun getWalletId(): Single<String> = initialize().andThen(Single.create { emitter ->
        walletPlatform.requestPaymentAppInstanceId(object : MeaGetPaymentAppInstanceIdListener {
            override fun onSuccess(paymentAppInstanceId: String) = emitter.onSuccess(paymentAppInstanceId)

            override fun onFailure(error: MeaError) = emitter.onError(error.toException())
        })
    })

    /**
     * Forces one observeWalletChanges emission after initialization, so observers re-read the
     * cards.
     */
    override fun refresh(): Completable = initialize().andThen(Completable.fromAction {
        anyCardChangesStream.c(Absent)
    })

    /**
     * The SDK's environment check, once the SDK is initialized: a rooted device fails it (or the
     * initialization) with a 20xx code; other SDK errors name no root detection.
     */
    override fun checkRootStatus(): Single<Optional<RootDetection>> = initialize()
        .andThen(Single.fromCallable<Optional<RootDetection>> {
            // Reaching the next line means verifyEnvironment returned without throwing, reported
            // as no root detection. A MeaException from it or from initialize() goes to
            // onErrorReturn, which passes its errorCode to rootReasonOf, while other throwables
            // still fail the Single.
            walletPlatform.verifyEnvironment()
            Absent
        })
        .onErrorReturn { e -> if (e is MeaException) rootReasonOf(e.errorCode).toOptional() else throw e }

    /**
     * Each subscription fetches the current push token and uses the device locale's language code,
     * parsed by Language.parse.
     */
    override fun register(): Completable = pushToken()
        .flatMapCompletable { pushId -> register(pushId, Language.parse(Locale.getDefault().language)) }

    /** Registers this device with the wallet service provider; retryable failures are tried again twice. */
    override fun register(pushId: String, consumerLanguage: Language): Completable = initialize()
        .andThen(listenerCompletable { walletPlatform.provisionCard(pushId, consumerLanguage, it) }
            .onErrorResumeNext { e: Throwable -> Completable.error(RegistrationError.of(e)) }
            .retry(2, RegistrationErrorPredicate))

    /**
     * Answers from the platform's isSecureElementAvailable, without chaining initialize().
     */
    override fun isAuthenticated(): Single<Boolean> = Single.fromCallable { walletPlatform.isSecureElementAvailable() }

    /**
     * Completes as soon as clearListeners returns; no callback is awaited.
     */
    override fun authenticate(): Completable = Completable.fromAction { walletPlatform.clearListeners() }

    /**
     * requireCard throws NoSuchElementException for an unknown id, and also when the SDK is not
     * ready or the device is not registered, failing the Completable before any change is pushed.
     */
    override fun setDefaultCard(paymentCardId: String): Completable = Completable.fromAction {
        requireCard(paymentCardId).setAsDefaultForContactlessPayments()
        anyCardChangesStream.c(Absent)
    }

    /**
     * An unknown card, or an SDK that is not ready, gives false, because the null state never
     * equals ACTIVE.
     */
    override fun isCardActive(digitizedCardId: String): Single<Boolean> =
        Single.fromCallable { findCard(digitizedCardId)?.state == MeaCardState.ACTIVE }

    /**
     * Same null rule as isCardActive, compared against SUSPENDED.
     */
    override fun isCardSuspended(digitizedCardId: String): Single<Boolean> =
        Single.fromCallable { findCard(digitizedCardId)?.state == MeaCardState.SUSPENDED }

    /**
     * False when there is no default card, since a null id never equals digitizedCardId.
     */
    override fun isDefaultCard(digitizedCardId: String): Single<Boolean> =
        Single.fromCallable { defaultCardOrNull()?.id == digitizedCardId }

    /**
     * Completes from the card's selectForContactlessPayment callback; an unknown id throws from
     * requireCard inside create and fails the Completable.
     */
    override fun activateCard(digitizedCardId: String): Completable = Completable.create { emitter ->
        requireCard(digitizedCardId).selectForContactlessPayment(object : MeaCardListener {
            override fun onSuccess(card: MeaCard) = emitter.onComplete()

            override fun onFailure(error: MeaError) = emitter.onError(error.toException())
        })
    }

    /**
     * The platform's removeListener call is adapted by listenerCompletable; a change is pushed
     * only after it succeeds, and a failure pushes none.
     */
    override fun deleteAllCards(): Completable = listenerCompletable { walletPlatform.removeListener(it) }
        .doOnComplete { anyCardChangesStream.c(Absent) }

    /**
     * Clears the limits, then deletes the SDK's data (cards and registration). As with the limits,
     * a wallet that was never initialized has nothing to delete, and the Completable completes.
     */
    override fun deleteWallet(): Completable = Completable.create(ClearLimitsCompletable(this))
        .andThen(Completable.defer {
            // Wrapped in defer so readiness is checked when this step subscribes, after the limits
            // step has completed, rather than when deleteWallet() is called.
            if (walletPlatform.isSdkReady()) listenerCompletable { walletPlatform.unregisterCardListener(it) }
            else Completable.complete()
        })
        .doOnComplete { anyCardChangesStream.c(Absent) }

    /**
     * Cards are handled one after another in list order through concat, and each step always
     * succeeds, so one failure never stops the rest: an unknown id gives false, and a failed
     * delete gives false through DeleteCardListener. For example, with [a, b] where a is unknown,
     * a yields false at once, b is marked for deletion, and the Completable completes after b's
     * callback. An empty list completes at once.
     */
    override fun deleteCards(paymentCardIds: List<String>): Completable =
        Completable.concat(paymentCardIds.map { id ->
            Single.create<Boolean> { emitter ->
                val card = findCard(id)
                if (card == null) emitter.onSuccess(false) else card.markForDeletion(DeleteCardListener(this, emitter))
            }.ignoreElement()
        })

    /**
     * Unlike deleteCards, this calls delete rather than markForDeletion and reports the outcome:
     * false for an unknown id or a failed delete, true on success.
     */
    override fun deleteCard2(paymentCardId: String): Single<Boolean> = Single.create { emitter ->
        val card = findCard(paymentCardId)
        if (card == null) emitter.onSuccess(false) else card.delete(DeleteCardListener2(this, emitter))
    }

    /**
     * False while the SDK is not ready or the device is not registered, as cardsOrEmpty is then
     * empty.
     */
    override fun hasDigitizedCards(): Single<Boolean> = Single.fromCallable { cardsOrEmpty().isNotEmpty() }

    /**
     * The SDK's one card state listener, shared by the subscribers: set when the first subscribes,
     * removed when the last ends.
     */
    private val cardStateChanges = Observable.create<Unit> { emitter ->
        walletPlatform.setCardStateChangeListener(object : MeaDigitizedCardStateChangeListener {
            // The card and state are dropped; subscribers re-read the cards themselves.
            override fun onStateChanged(card: MeaCard, state: MeaCardState) = emitter.onNext(Unit)
        })
        // Through share(), this runs when the last subscriber disposes and calls clearLocalData on
        // the platform.
        emitter.setCancellable { walletPlatform.clearLocalData() }
    }.share()

    /** A change of any card (state, default card, deletion) and the first subscription. */
    override fun observeWalletChanges(): Observable<Unit> =
        Observable.merge(anyCardChangesStream.map { }, cardStateChanges).startWith(Unit)

    /**
     * Each change re-reads the whole card list from the platform and maps every card with
     * toDigitized.
     */
    override fun observeDigitizedCards(): Observable<List<CardDigitization.Digitized>> =
        observeWalletChanges().map { cardsOrEmpty().map { it.toDigitized() } }

    /**
     * Absent when no card has that id, including when the list is empty.
     */
    override fun observeDigitizedCard(paymentCardId: String): Observable<Optional<CardDigitization.Digitized>> =
        observeDigitizedCards().map { cards -> cards.firstOrNull { it.digitizedCardId == paymentCardId }.toOptional() }

    /**
     * Absent when the SDK is not ready, the device is not registered or no default card is set.
     */
    override fun observeDefaultCardId(): Observable<Optional<String>> =
        observeWalletChanges().map { defaultCardOrNull()?.id.toOptional() }

    /**
     * Each subscription builds a new CardProvisionSource on this repository.
     */
    override fun observeDigitizationResults(): Observable<DigitizationResult> =
        Observable.create(CardProvisionSource(this))

    /** The digitization results under the name the payment token replenish worker reads them by. */
    fun observeWalletCards(): Observable<DigitizationResult> = observeDigitizationResults()

    /**
     * The same stream instance goes to every caller, so all subscribers receive the events fed
     * through getGeneralErrorStream.
     */
    override fun observeGeneralErrors(): Observable<WalletGeneralErrorEvent> = generalErrorStream

    /** The payment events of one card while it is being paid with. */
    override fun observePaymentTransactions(digitizedCardId: String): Observable<WalletPaymentTransactionEvent> =
        Observable.create { emitter ->
            val card = requireCard(digitizedCardId)
            // requireCard has already thrown for an unknown id, failing the Observable before any
            // listener is set.
            card.setContactlessTransactionListener(object : MeaContactlessTransactionListener {
                override fun onContactlessPaymentStarted(card: MeaCard) =
                    emitter.onNext(WalletPaymentTransactionEvent.Initiated(card.id))

                override fun onContactlessPaymentSubmitted(card: MeaCard, data: MeaContactlessTransactionData) =
                    emitter.onNext(WalletPaymentTransactionEvent.Success(
                        card.id, data.transactionIdHexOf(), data.amountOf(), data.currencyOf(), data.merchantOf()))

                override fun onAuthenticationRequired(card: MeaCard, data: MeaContactlessTransactionData) =
                    emitter.onNext(WalletPaymentTransactionEvent.AuthenticationRequired(
                        card.id, data.transactionIdHexOf(), data.amountOf(), data.currencyOf(), data.merchantOf()))

                // A failed payment is an item, not an error, so the stream stays open; its reason
                // comes from FailureReason.from(error), alongside the SDK message and code.
                override fun onContactlessPaymentFailure(card: MeaCard, error: MeaError, data: MeaContactlessTransactionData?) =
                    emitter.onNext(WalletPaymentTransactionEvent.Failure(
                        card.id, data.transactionIdHexOf(),
                        WalletPaymentTransactionEvent.Failure.FailureReason.from(error), error.message, error.code))
            })
            // Disposing removes the listener from the card, so no events are emitted afterwards.
            emitter.setCancellable { card.removeContactlessTransactionListener() }
        }

    /** The low-value transaction threshold of the SDK, in major units. */
    override fun getTransactionLimit(): Single<Double> = Single.fromCallable { walletPlatform.sdkState / 100.0 }

    /** The cumulative amount of low-value payments left before the card holder must verify, in major units. */
    override fun getHighValueTransactionLimit(): Single<Double> = Single.fromCallable { walletPlatform.errorCode / 100.0 }

    /** Tells the wallet service provider the card holder's language (with this device's push token). */
    override fun updateCardLanguage(digitizedCardId: String, language: Language): Completable =
        pushToken()
            .flatMapCompletable { pushId -> listenerCompletable { walletPlatform.replenishCard(pushId, language, it) } }

    /** Initializes the digitization (eligibility), then completes it; emits the digitized card's id. */
    override fun digitizeCard(params: CardDigitizationParams): Single<String> = initialize()
        .andThen(Single.create(InitDigitizationSingle<Unit>(this, params)))
        .flatMap { (receipt, summary) -> Single.create(DigitizeCardSingle<Unit>(this, checkNotNull(receipt), summary ?: "")) }
        .doOnSuccess { anyCardChangesStream.c(Absent) }

    /**
     * A device without an NFC adapter gives false rather than an error.
     */
    override fun isNfcEnabled(): Single<Boolean> =
        Single.fromCallable { NfcAdapter.getDefaultAdapter(application)?.isEnabled == true }

    /**
     * Asks the SDK whether this app is the default payment application; initialize() is not
     * chained.
     */
    override fun isDefaultPaymentApplication(): Single<Boolean> =
        Single.fromCallable { com.sybetra.mtp.MeaTokenPlatform.isDefaultPaymentApplication(application) }

    /**
     * Unknown ids are skipped without error, so the Completable completes even if no card is
     * found.
     */
    override fun replenishPaymentTokens(digitizedCardIds: List<String>): Completable = Completable.fromAction {
        digitizedCardIds.forEach { findCard(it)?.replenishPaymentTokens() }
    }

    /**
     * true only when the card was found and replenishPaymentTokens was called on it; an unknown id
     * gives false.
     */
    override fun replenishPaymentTokens(digitizedCardId: String): Single<Boolean> = Single.fromCallable {
        findCard(digitizedCardId)?.let { it.replenishPaymentTokens(); true } ?: false
    }

    /**
     * After initialization it runs verifyEnvironment; an exception from it fails the Completable.
     */
    override fun registerDeviceUnlockReceiver(): Completable = initialize().andThen(Completable.fromAction {
        walletPlatform.verifyEnvironment()
    })

    override fun registerAsPreferredPaymentApplication(): Single<Boolean> = preferredPaymentService(true)

    override fun unregisterAsPreferredPaymentApplication(): Single<Boolean> = preferredPaymentService(false)

    /** The foreground activity (un)sets this app's contactless service as preferred; without NFC, nothing to do. */
    private fun preferredPaymentService(preferred: Boolean): Single<Boolean> = Single.fromCallable {
        // No NFC adapter means false, and no activity work is scheduled.
        val cardEmulation = NfcAdapter.getDefaultAdapter(application)?.let(CardEmulation::getInstance)
            ?: return@fromCallable false
        activityExecutor.executeInActivity { activity ->
            if (preferred) cardEmulation.setPreferredService(activity, ComponentName(application, MeaHceService::class.java))
            else cardEmulation.unsetPreferredService(activity)
        }
        // true whenever an adapter exists; what the set or unset call did is not reported back
        // here.
        true
    }

    /** Without an initialized wallet no low-value payment has been counted. */
    override fun resetLvtCumulativeLimit(): Completable = Completable.fromAction {
        // When the SDK is not ready, reset is skipped and the Completable completes without error.
        if (walletPlatform.isSdkReady()) walletPlatform.reset()
    }

    /**
     * A failed registration check counts as not registered, and only the first onboarding state is
     * read. For example, not registered with status COMPLETED resets it to NOT_COMPLETED, while a
     * registered device, or any other status, leaves it as it is.
     */
    override fun resetOnboarding(): Completable = isWalletRegistered().onErrorReturnItem(false)
        .flatMapCompletable { registered ->
            val onboarding = WalletOnboardingStore(appPreferences)
            onboarding.observeWalletOnboardingState().firstOrError().flatMapCompletable { status ->
                if (!registered && status == OnboardingStatus.COMPLETED) onboarding.completeOnboarding(OnboardingStatus.NOT_COMPLETED)
                else Completable.complete()
            }
        }

    /**
     * Same flow as activateCard: it completes from the card's selectForContactlessPayment
     * callback, or fails with a MeaException, or with NoSuchElementException for an unknown id.
     */
    override fun selectCardForPayment(digitizedCardId: String): Completable = Completable.create { emitter ->
        requireCard(digitizedCardId).selectForContactlessPayment(object : MeaCardListener {
            override fun onSuccess(card: MeaCard) = emitter.onComplete()

            override fun onFailure(error: MeaError) = emitter.onError(error.toException())
        })
    }

    /**
     * For an unknown id nothing happens and the Completable completes.
     */
    override fun deselectCardForPayment(digitizedCardId: String): Completable = Completable.fromAction {
        findCard(digitizedCardId)?.deselectForContactlessPayment()
    }

    /**
     * As with deselect, an unknown id is a silent no-op.
     */
    override fun stopContactlessTransaction(digitizedCardId: String): Completable = Completable.fromAction {
        findCard(digitizedCardId)?.stopContactlessTransaction()
    }

    /**
     * All four prompts collapse into Unit, so subscribers cannot tell which one was requested;
     * onFailure ends the stream with a MeaException.
     */
    override fun observeAuthenticationEvents(): Observable<Unit> = Observable.create { emitter ->
        walletPlatform.setAuthenticationListener(object : MeaAuthenticationListener {
            override fun onCardPinRequired(card: MeaCard) = emitter.onNext(Unit)

            override fun onWalletPinRequired() = emitter.onNext(Unit)

            override fun onDeviceUnlockRequired() = emitter.onNext(Unit)

            override fun onFingerprintRequired() = emitter.onNext(Unit)

            override fun onFailure(error: MeaError) = emitter.onError(error.toException())
        })
    }

    /**
     * Every card read goes through here, so a wallet whose SDK is not ready or whose device is not
     * registered looks empty instead of throwing; a null card list counts as empty too.
     */
    private fun cardsOrEmpty(): List<MeaCard> =
        if (walletPlatform.isSdkReady() && walletPlatform.isDeviceRegistered()) walletPlatform.cards.orEmpty() else emptyList()

    private fun findCard(id: String): MeaCard? = cardsOrEmpty().firstOrNull { it.id == id }

    /**
     * For methods that must act on a card: an unknown id throws NoSuchElementException with the id
     * in the message.
     */
    private fun requireCard(id: String): MeaCard = findCard(id) ?: throw NoSuchElementException("No wallet card $id")

    /**
     * Same guard as cardsOrEmpty, so the default card is null in those states.
     */
    private fun defaultCardOrNull(): MeaCard? =
        if (walletPlatform.isSdkReady() && walletPlatform.isDeviceRegistered()) walletPlatform.defaultCard else null

    /**
     * SDK states without a branch become UNKNOWN. A null credentials count gives
     * UninitializedState, while 0 gives InitializedState(0), and a missing token PAN suffix
     * becomes an empty string.
     */
    private fun MeaCard.toDigitized() = CardDigitization.Digitized(
        digitizedCardId = id,
        digitizedCardState = when (state) {
            MeaCardState.DIGITIZATION_STARTED -> CardDigitizationState.DIGITIZATION_STARTED
            MeaCardState.DIGITIZED -> CardDigitizationState.DIGITIZED
            MeaCardState.PROVISIONED -> CardDigitizationState.PROVISIONED
            MeaCardState.PROVISION_FAILED -> CardDigitizationState.PROVISION_FAILED
            MeaCardState.ACTIVE -> CardDigitizationState.ACTIVE
            MeaCardState.SUSPENDED -> CardDigitizationState.SUSPENDED
            MeaCardState.MARKED_FOR_DELETION -> CardDigitizationState.MARKED_FOR_DELETION
            else -> CardDigitizationState.UNKNOWN
        },
        defaultForContactless = isDefaultForContactlessPayments,
        remainingPaymentTokens = transactionCredentialsCount?.let { InitState.InitializedState(it) }
            ?: InitState.UninitializedState,
        digitalCardCopyNumber = tokenInfo?.tokenPanSuffix ?: ""
    )

    /**
     * Each subscription asks FirebaseMessaging for the token anew; register() and
     * updateCardLanguage take the push id from here.
     */
    private fun pushToken(): Single<String> = Single.create<String> { emitter ->
        FirebaseMessaging.getInstance().j().c { task ->
            if (task.o()) emitter.onSuccess(task.k()) else emitter.onError(task.j())
        }
    }

    /**
     * Adapts an SDK call that reports through a MeaListener; the call is made anew on each
     * subscription, so the retry in register calls provisionCard again.
     */
    private fun listenerCompletable(call: (MeaListener) -> Unit): Completable = Completable.create { emitter ->
        call(EmitterListener(emitter))
    }

    /**
     * onSuccess completes the emitter, and onFailure errors it with a MeaException that keeps the
     * SDK code.
     */
    private class EmitterListener(private val emitter: CompletableEmitter) : MeaListener {
        override fun onSuccess() = emitter.onComplete()

        override fun onFailure(error: MeaError) = emitter.onError(error.toException())
    }

    companion object {
        /**
         * Read with a default of true, so renaming the key would turn payments back on for
         * existing installs.
         */
        private const val PAYMENTS_ENABLED_KEY = "wallet_payments_enabled"

        /**
         * Keeps the SDK code as the exception's errorCode, which checkRootStatus reads.
         */
        private fun MeaError.toException() = MeaException(message, code)
    }

    private object RegistrationErrorPredicate : (Throwable) -> Boolean {

        /**
         * Only a RegistrationError marked retryable is retried; any other throwable, or a
         * non-retryable error, gives false and the error passes on.
         */
        override fun invoke(it: Throwable): Boolean {
            val regError = it as? RegistrationError

            return regError?.isRetryable ?: false
        }
    }

    /**
     * Listener for deleteCards: both outcomes succeed the Single, so concat moves on to the next
     * card.
     */
    private class DeleteCardListener(
        private val manager: WalletRepositoryImpl,
        private val emitter: SingleEmitter<Boolean>
    ) : MeaCardListener {

        /**
         * Callback for when card delete was successful.
         *
         * @param card the card that was deleted.
         */
        override fun onSuccess(card: MeaCard) {
            manager.getAnyCardChangesStream()
                .accept(card.toOptional())

            emitter.onSuccess(true)
        }

        /**
         * Callback for when deleting the card fails.
         *
         * @param e the error reported by the SDK.
         */
        override fun onFailure(e: MeaError) {
            // A change is pushed on failure too, so observers re-read whatever state the card was
            // left in.
            manager.getAnyCardChangesStream()
                .accept(Absent)

            manager.getFirebaseRepository()
                .logError(
                    RuntimeException(
                        "Failure at deleting card. ErrMsg=${e.message}; errorCode=${e.code}"
                    )
                )

            // false instead of onError, so a failed delete does not fail the caller.
            emitter.onSuccess(false)
        }
    }

    /**
     * Listener for deleteCard2, with the same outcomes as DeleteCardListener.
     */
    private class DeleteCardListener2(
        private val manager: WalletRepositoryImpl,
        private val emitter: SingleEmitter<Boolean>
    ) : MeaCardListener {

        /**
         * Callback for when card delete was successful.
         *
         * @param card the card that was deleted.
         */
        override fun onSuccess(card: MeaCard) {
            manager.getAnyCardChangesStream()
                .accept(card.toOptional())

            emitter.onSuccess(true)
        }

        /**
         * Callback for when deleting the card fails.
         *
         * @param e the error reported by the SDK.
         */
        override fun onFailure(e: MeaError) {
            manager.getAnyCardChangesStream()
                .accept(Absent)

            manager.getFirebaseRepository()
                .logError(
                    RuntimeException(
                        "Failure at deleting card. ErrMsg=${e.message}; errorCode=${e.code}"
                    )
                )

            emitter.onSuccess(false)
        }
    }
}

/** The members of the repository under the getter names its Java-style callers use. */
internal fun WalletRepositoryImpl.getWalletPlatform(): WalletPlatform = walletPlatform

/**
 * The Futures instance that the listeners report SDK failures to through logError.
 */
internal fun WalletRepositoryImpl.getFirebaseRepository(): Futures = firebaseRepository

/**
 * Each call builds a new Consumer that forwards into generalErrorStream.
 */
internal fun WalletRepositoryImpl.getGeneralErrorStream(): Consumer<WalletGeneralErrorEvent> =
    Consumer { generalErrorStream.c(it) }
