package app.wallet4

import app.cards.DigitizationResult
import app.cards.DigitizationState
import app.device3.RootDetection
import app.locale.Language
import app.wallet5.WalletPaymentTransactionEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import functional.util.Optional

/**
 * Every call returns an Rx type except isWalletInitialized, which answers synchronously.
 */
interface WalletRepository {

  fun isWalletEnabled(): Single<Boolean>
  fun isWalletReady(): Single<Boolean>
  fun getWalletId(): Single<String>

  /**
   * The wallet's payment app instance id (getWalletId), absent while the wallet can't give one
   * (not started or not registered on this device).
   */
  fun observePaymentAppInstanceId(): Observable<Optional<String>> =
      getWalletId().map<Optional<String>> { functional.util.optionalOf(it) }
          .onErrorReturnItem(functional.util.Absent).toObservable()
  fun observeDigitizationResults(): Observable<DigitizationResult>
  fun isWalletRegistered(): Single<Boolean>
  fun initialize(): Completable
  fun refresh(): Completable
  fun checkRootStatus(): Single<Optional<RootDetection>>
  fun register(): Completable
  /** Registers the wallet for the given push token and language (register() takes the current ones). */
  fun register(pushId: String, consumerLanguage: Language): Completable = register()
  /** isWalletRegistered under the name the wallet registration's use case calls it by. */
  fun isRegistered(): Single<Boolean> = isWalletRegistered()
  fun isAuthenticated(): Single<Boolean>
  fun authenticate(): Completable
  /** authenticate under the name the payment's biometric confirmation calls it by. */
  fun authenticatePayment(): Completable = authenticate()
  fun setDefaultCard(paymentCardId: String): Completable
  fun isCardActive(digitizedCardId: String): Single<Boolean>
  /**
   * CancelWalletOnboardingAction calls this only after isWalletRegistered emits true, and then
   * refreshes cards.
   */
  fun deleteAllCards(): Completable
  fun observeDefaultCardId(): Observable<Optional<String>>
  /** The default payment card's id (empty while no card is the default), once: the wallet payment events compare a card with it. */
  fun getDefaultCardIdForPayment(): b40.w_2<String> =
    b40.w_2.from(observeDefaultCardId().first(functional.util.Absent).map { it.getOrNull() ?: "" })
  fun setPaymentsEnabled(enabled: Boolean): Completable

  /** setPaymentsEnabled under the name the wallet registration's use case calls it by. */
  fun setWalletEnabledState(enabled: Boolean): Completable = setPaymentsEnabled(enabled)

  /** Turns the wallet's payments on, as the wallet onboarding's biometric step calls it once biometrics are on. */
  fun activateWallet(): Completable = setPaymentsEnabled(true)
  /**
   * DeleteWalletAction follows this with a cards refresh and an onboarding reset. An error here
   * skips both.
   */
  fun deleteWallet(): Completable
  fun isDefaultCard(digitizedCardId: String): Single<Boolean>
  fun hasDigitizedCards(): Single<Boolean>
  fun observeDigitizedCards(): Observable<List<DigitizationState.Digitized>>
  /** observeDigitizedCards under the name that the wallet's card cleaning (DigitizedCardCleaner) reads them by. */
  fun observeAllCards(): Observable<List<DigitizationState.Digitized>> = observeDigitizedCards()
  fun observeWalletChanges(): Observable<Unit>
  fun observeDigitizedCard(paymentCardId: String): Observable<Optional<DigitizationState.Digitized>>
  /** observeDigitizedCard under the name that the card observing (ObserveCardUseCase) reads a card's wallet state by. */
  fun observeCard(digitizedCardId: String): Observable<Optional<DigitizationState>> =
    observeDigitizedCard(digitizedCardId).map { it }
  fun getTransactionLimit(): Single<Double>
  fun updateCardLanguage(digitizedCardId: String, language: Language): Completable
  fun digitizeCard(params: CardDigitizationParams): Single<String>
  fun isNfcEnabled(): Single<Boolean>

  /** True while this app is the phone's default contactless payment service. */
  fun isDefaultPaymentApplication(): Single<Boolean>
  fun deleteCards(paymentCardIds: List<String>): Completable
  /**
   * When this returns false, CardDeletionAction keeps the local card and reports false.
   */
  fun deleteCard2(paymentCardId: String): Single<Boolean>
  /** deleteCard2 (the card deleted at once, not marked for deletion) under the name that the card cleaning calls. */
  fun deleteCardImmediately(digitizedCardId: String): Single<Boolean> = deleteCard2(digitizedCardId)
  fun isCardSuspended(digitizedCardId: String): Single<Boolean>
  fun observePaymentTransactions(digitizedCardId: String): Observable<WalletPaymentTransactionEvent>
  fun observeGeneralErrors(): Observable<WalletGeneralErrorEvent>
  fun activateCard(digitizedCardId: String): Completable
  fun isWalletInitialized(): Boolean
  fun getHighValueTransactionLimit(): Single<Double>
  /**
   * Asks the wallet for new payment tokens for these digitized cards.
   */
  fun replenishPaymentTokens(digitizedCardIds: List<String>): Completable
  /**
   * Replenishes one digitized card; true when the wallet accepted the request.
   */
  fun replenishPaymentTokens(digitizedCardId: String): Single<Boolean>

  /** Lets the wallet take payments right after the phone is unlocked (while cards are digitized). */
  fun registerDeviceUnlockReceiver(): Completable
  /** Makes this app the phone's preferred contactless payment service while it is in the foreground; false without NFC. */
  fun registerAsPreferredPaymentApplication(): Single<Boolean>
  /** Gives the preferred contactless payment service back to the phone's default one; false without NFC. */
  fun unregisterAsPreferredPaymentApplication(): Single<Boolean>
  /** Starts the cumulative amount of low-value payments again (after a full login). */
  fun resetLvtCumulativeLimit(): Completable
  /** Offers the wallet onboarding again when the wallet it completed is no longer registered. */
  fun resetOnboarding(): Completable
  /** Makes the card the one the next contactless payment uses (while its payment screen is shown). */
  fun selectCardForPayment(digitizedCardId: String): Completable
  fun deselectCardForPayment(digitizedCardId: String): Completable
  fun stopContactlessTransaction(digitizedCardId: String): Completable
  /** Each time the wallet asks the cardholder to be verified for a payment. */
  fun observeAuthenticationEvents(): Observable<Unit>
}

/** isWalletEnabled under the property name that the onboarding steps read. */
val WalletRepository.isWalletEnabled: Single<Boolean> get() = isWalletEnabled()

/** Whether this app is the phone's default payment app, as the default-pay-app onboarding step reads it. */
val WalletRepository.isWalletAvailable: b40.w_2<Boolean> get() = b40.w_2.from(isDefaultPaymentApplication())

/** The low-value payments' limit (getTransactionLimit), as the payment screens read it. */
val WalletRepository.balance: Single<Double> get() = getTransactionLimit()

/** What is left of the low-value payments' cumulative amount (getHighValueTransactionLimit), as the payment screens read it. */
val WalletRepository.availableBalance: Single<Double> get() = getHighValueTransactionLimit()
