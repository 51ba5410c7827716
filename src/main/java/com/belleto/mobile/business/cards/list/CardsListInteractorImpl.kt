/*
 * Drives the cards list screen: it turns the selected customer's cards and wallet state into Rx
 * streams and forwards user actions to the router returned by route(). Card queries re-run
 * whenever the payment app instance id emits. Every card list from observeAllCards is narrowed to
 * the selected customer's cards before any lookup by cardId. One-shot actions subscribe at once
 * and hand their Disposable to disposeOnDetach, while the Maybe-returning methods start from
 * flow() and build the next node from the router it emits.
 */
package com.belleto.mobile.business.cards.list

import app.router.LazyStreamProvider
import app.router.RouterInteractor as ObservableImpl
import app.router.ResultMapper
import app.router.StreamProvider
import cardlist.CardActivationHandler
import cardlist.CardsListInteractor
import cards.CardsScreen as CardsListRouter
import app.cards.domain.CardDetailsListener
import app.cards.domain.CardsRequest
import app.cards.Card
import app.cards.CardsRepository2 as CardsRepository
import app.cards.WalletView
import app.cards.toCardClass as getCardClass
import app.domain.UrlComponents
import common.LOG_ERROR
import common.LOG_ERROR_CONSUMER
import functional.util.Optional
import functional.util.toNullable
import functional.util.QueryResult
import common.subscribeForever
import app.factories.core3.SelectedCustomer
import app.device3.DeviceRepository
import app.device3.EligibilityResult as WalletEligibility
import app.device3.EligibilityResult.IneligibleReason.FEATURE_DISABLED
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import app.confirmation.NamedFlow
import app.confirmation.Flow as NotificationListener
import app.onboarding3.OnboardingRepository
import prilaren.PluginRegistry as PluginManager
import app.wallet4.WalletAvailabilityError as WalletError
import app.wallet4.WalletRepository
import wallet.onboarding.OnboardingFlowRouter as WalletEnrollingNode
import app.navigation.StateListener as WalletNotificationListener
import lanvorix.WalletOnboardingListener
import app.wallet.promotion.PaymentWarningView as WalletPaymentListener

/**
 * One instance implements all six interfaces after the base class, so every caller shares the same
 * selected customer, repositories and detach-scoped subscriptions.
 */
class CardsListInteractorImpl(
    private val selectedCustomer: SelectedCustomer,
    private val pluginManager: PluginManager,
    private val queryAllCards: ResultMapper<String?, Single<QueryResult>>,
    private val observeAllCards: LazyStreamProvider<List<Card>>,
    private val startWalletPayment: @JvmSuppressWildcards ResultMapper<Pair<WalletView, String>, Disposable>,
    private val replenishPaymentTokens: StreamProvider<Completable>,
    private val deleteWalletCard: ResultMapper<String, Single<Boolean>>,
    private val isBioWalletUpdatePromotionNeeded: StreamProvider<Observable<Boolean>>,
    private val cardsRepository: CardsRepository,
    private val walletRepository: WalletRepository,
    private val deviceRepository: DeviceRepository,
    private val onboardingRepository: OnboardingRepository
) : ObservableImpl<CardsListRouter>(),
    CardsListInteractor,
    CardActivationHandler,
    CardDetailsListener,
    WalletOnboardingListener,
    WalletPaymentListener,
    WalletNotificationListener {

    /**
     * Reports true exactly when the selected customer is a business customer; no request state is
     * consulted.
     */
    override fun isLoading(): Boolean = selectedCustomer.isBusinessCustomer()

    override fun onStateChanged() = route().onError()

    override fun onWalletOnboardingCompleted() = route().onResume()

    /**
     * switchMap drops the query for an earlier instance id once a new id arrives, so if ids A then
     * B are emitted before A's query finishes, only B's result is passed on.
     */
    override fun observeCardsState(): Observable<QueryResult> = walletRepository.observePaymentAppInstanceId()
        .switchMap { loadCardsForPaymentApp(it) }

    override fun showPaymentWarning() = route().onBack()

    override fun onActivate() {
        pluginManager.install(route())
        // A new Completable is obtained and subscribed on each call, so activating twice starts
        // two replenishments.
        disposeOnDetach(replenishPaymentTokens().subscribeForever())
    }

    /**
     * An empty Optional becomes null, so the query still runs, just without an instance id.
     */
    private fun loadCardsForPaymentApp(paymentAppInstanceId: Optional<String>): Observable<QueryResult> =
        queryAllCards(paymentAppInstanceId.toNullable()).toObservable()

    override fun onWalletOnboardingCanceled() = route().onResume()

    override fun refreshCards() = route().onDestroy()

    override fun reload() = route().onRetry()

    /** The card details ask for the cards again: fetched as the list's refresh fetches them. */
    override fun onRefreshRequested() =
        disposeOnDetach(observeCardsState().take(1).ignoreElements().subscribeForever())

    override fun onStart() = route().dismiss()

    override fun onCloseRequested() = route().onClose()

    /**
     * Both callbacks make the same router call, so resume and pause are not told apart.
     */
    val cardActivationListener: NotificationListener = object : NotificationListener {
        override fun onResume() {
            route().showLoading()
        }

        override fun onPause() {
            route().showLoading()
        }
    }
    /**
     * As above, both callbacks lead to the same router call.
     */
    val cardStatusListener: NotificationListener = object : NotificationListener {
        override fun onResume() {
            route().onPause()
        }

        override fun onPause() {
            route().onPause()
        }
    }

    /**
     * Each call takes a fresh stream from the lazy provider, and every emitted list is filtered by
     * owner, so other owners' cards never reach this method's callers or the lookups below.
     */
    override fun observeAllCards(): Observable<List<Card>> = observeAllCards
        .invoke()
        .map(::filterCardsByOwner)

    override fun openCard(digitizedCardId: String) {
        disposeOnDetach(startWalletPayment(route() to digitizedCardId))
    }

    /**
     * The Boolean result is discarded and errors only go to the logging consumer, so callers get
     * no signal of success or failure.
     */
    override fun deleteCard(digitizedCardId: String) {
        disposeOnDetach(
            deleteWalletCard(digitizedCardId)
                .subscribe(Functions.emptyConsumer(), LOG_ERROR_CONSUMER)
        )
    }

    /**
     * Always uses the business cards URL, whatever the customer type, unlike resolveCardUrl, which
     * chooses by customer type.
     */
    override fun hideCards() = route().toIbank(cardsRepository.getIbankBusinessCardsUrlComponents())

    override fun activateCard(cardId: String) {
        route().getCardById(cardId)
    }

    /**
     * The router emitted by flow() is not used; the result comes from activateCardFlow.
     */
    override fun openFlow(cardId: String): Maybe<CardActivationHandler> =
        flow().flatMapMaybe {
            activateCardFlow(cardId)
        }

    override fun getDetails(cardId: String): Maybe<WalletEnrollingNode> =
        flow().flatMapMaybe { router ->
            routeEnrollingCard(cardId, router)
        }

    override fun navigateBack(): Completable = onboardingRepository.setCompleted(true)

    /**
     * Only the first filtered list is read; if it holds no card with cardId, nothing is routed.
     * enableContactless is the inverse of the card's flag, e.g. a card with contactless enabled is
     * routed with false.
     */
    override fun blockCard(cardId: String) {
        disposeOnDetach(
            observeAllCards().take(1).subscribe({ cards ->
                cards.firstOrNull { card ->
                    card.cardId == cardId
                }?.let { card ->
                    route().toEnrollingSingleCardToWallet(
                        cardId = cardId,
                        enrollInBackground = false,
                        enableContactless = !card.isContactlessEnabled
                    )
                }
            }, LOG_ERROR)
        )
    }

    override fun getCard(cardId: String): Maybe<CardsRequest> = flow()
        .flatMapMaybe { Maybe.just(it.getCardById(cardId)) }

    /**
     * fromCallable defers the activation request until the Maybe is subscribed, then emits this
     * instance as the handler.
     */
    private fun activateCardFlow(cardId: String): Maybe<CardActivationHandler> = Maybe.fromCallable {
        cardActivationRequested(cardId)
        this
    }

    /**
     * firstOrError fails if the stream completes without a list; otherwise the URL is resolved
     * from the first filtered list and passed to the router's toIbank.
     */
    override fun cardActivationRequested(cardId: String) {
        disposeOnDetach(
            observeAllCards().firstOrError().map {
                it.resolveCardUrl(cardId)
            }.subscribeForever(onSuccess = route()::toIbank)
        )
    }

    override fun getCards(): Maybe<NamedFlow> = flow()
        .flatMapMaybe(CardsListRouter::flowToOutdatedCardShortcutHelp)

    override fun getCardsFor(error: WalletError): Maybe<NamedFlow> = flow()
        .flatMapMaybe { it.flowToWalletGeneralErrorNotification(error) }

    /**
     * The id is read on every call rather than captured once.
     */
    private fun filterCardsByOwner(allCards: List<Card>): List<Card> =
        allCards.filter { it.accountOwnerId == selectedCustomer.id }

    override fun observeCardsEnabled(): Observable<Boolean> = isBioWalletUpdatePromotionNeeded()

    /**
     * takeUntil completes after the first Eligible value, which the filter then drops, and only
     * the first NotEligible value is passed on. So if Eligible is reported before any NotEligible,
     * the stream completes without emitting.
     */
    override fun observeVisibility(): Observable<Pair<WalletEligibility.IneligibleReason, Boolean>> =
        deviceRepository.observeDeviceEligibilityForWallet()
            .takeUntil { it == WalletEligibility.Eligible }
            .filter { it is WalletEligibility.NotEligible }
            .take(1).switchMap { eligibility ->
                val reason = (eligibility as WalletEligibility.NotEligible).reason
                // FEATURE_DISABLED emits one pair with true. Any other reason follows the
                // acknowledgement stream up to and including its first true value, e.g. false then
                // true gives (reason, false), (reason, true) and then completes.
                when (reason) {
                    FEATURE_DISABLED -> reason.let { Observable.just(it to true) }
                    else -> onboardingRepository.observeWalletNotPossibleAcknowledgement()
                        .takeUntil { it }
                        .map { reason to it }
                }
            }

    /**
     * The same lookup as blockCard, but as a Maybe: empty when the first list has no card with
     * that id, otherwise the enrolling node built by the given router.
     */
    private fun routeEnrollingCard(
        cardId: String,
        router: CardsListRouter
    ): Maybe<WalletEnrollingNode> = observeAllCards().firstElement()
        .flatMap { cards ->
            cards.firstOrNull { card ->
                card.cardId == cardId
            }?.let { card ->
                Maybe.just(
                    router.toEnrollingSingleCardToWallet(
                        cardId = cardId,
                        enrollInBackground = false,
                        enableContactless = !card.isContactlessEnabled
                    )
                )
            } ?: Maybe.empty()
        }

    private fun List<Card>.resolveCardUrl(
        cardId: String
    ): UrlComponents {
        // first throws NoSuchElementException when no owned card has cardId, which fails the
        // Single in cardActivationRequested. The lookup runs even for business customers, whose
        // URL does not use the card.
        val card = first { it.cardId == cardId }
        return if (selectedCustomer.isBusinessCustomer()) cardsRepository.getIbankBusinessCardsUrlComponents()
        else cardsRepository.getIbankCardActivationUrlComponents(
            cardId = card.cardId,
            cardClass = card.getCardClass()
        )
    }
}
