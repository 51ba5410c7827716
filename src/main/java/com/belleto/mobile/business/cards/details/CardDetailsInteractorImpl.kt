package com.belleto.mobile.business.cards.details

import app.cards.Card
import app.cards.CardLimit
import app.cards.CardsRepository2
import app.cards.DigitizationState
import app.cards.domain.CardsView
import app.cards.domain.CardDetailsListener
import app.cards.domain.CardDetailsView
import app.cards.domain.CardOperationResult
import app.cards.domain.CardsRequest
import app.cards.domain.ObserveCard
import app.cards.domain.UnblockCardResult
import app.cards.domain.UpdateCardResult
import app.cards.googlepay.CardsRefreshListener
import app.cards.toCardClass
import app.confirmation.Flow
import app.device3.DeviceRepository
import app.di.transactions.ProvisionResult
import app.di.transactions.TokenActionResult
import app.factories.core3.SelectedCustomer
import app.feature3.FeatureRepository
import app.navigation2.Reloadable
import app.router.ResultMapper
import app.router.RouterInteractor
import app.wallet4.WalletRepository
import com.belleto.mobile.business.cards.CardState
import com.belleto.mobile.business.cards.CardWalletStatus
import functional.util.QueryResult
import functional.util.fold
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import wallet.onboarding.OnboardingListener

/**
 * The card details of one card: it follows the stored card and its limits, fetches the card from
 * the bank, changes its state, contactless and internet shopping there, puts it on the phone's
 * wallet or Google Pay, and opens the screens that hang off the details (limits in the internet
 * bank, card ordering, token control, the wallet onboarding). Its router's dialogs answer through
 * [cardDetailsFlow]: a change that asks first waits for the answer.
 */
class CardDetailsInteractorImpl(
    private val listener: CardDetailsListener,
    private val observeCard: ResultMapper<ObserveCard, Observable<Card>>,
    private val cardId: String,
    private val blockCard: ResultMapper<String, Single<CardOperationResult>>,
    private val unblockCard: ResultMapper<String, Single<UnblockCardResult>>,
    private val changeContactless: ResultMapper<Pair<String, Boolean>, Single<UpdateCardResult>>,
    private val deleteWalletCard: ResultMapper<String, Single<Boolean>>,
    private val provisionCard: ResultMapper<String, Single<ProvisionResult>>,
    private val continueProvisioning: ResultMapper<String, Single<ProvisionResult>>,
    private val removeGooglePayToken: ResultMapper<String, Single<TokenActionResult>>,
    private val selectGooglePayToken: ResultMapper<String, Single<TokenActionResult>>,
    private val selectedCustomer: SelectedCustomer,
    private val cardsRepository: CardsRepository2,
    private val deviceRepository: DeviceRepository,
    private val walletRepository: WalletRepository,
    private val featureRepository: FeatureRepository
) : RouterInteractor<CardDetailsView>(), CardsView, CardsRequest, OnboardingListener, Reloadable,
    CardsRefreshListener {

    /** The answers of the router's dialogs: true confirmed, false declined. */
    private val dialogAnswers = PublishSubject.create<Boolean>()

    private val dialogListener = object : Flow {
        override fun onResume() = dialogAnswers.onNext(true)
        override fun onPause() = dialogAnswers.onNext(false)
    }

    /** The listener of the router's dialogs. */
    fun cardDetailsFlow(): Flow = dialogListener

    private fun card(): Maybe<Card> = observeCard().firstElement()

    /** Shows a dialog and gives the user's answer, the dialog closed again. */
    private fun ask(show: CardDetailsView.() -> Unit, dismiss: CardDetailsView.() -> Unit): Single<Boolean> =
        dialogAnswers.firstOrError()
            .doOnSubscribe { requireRouter().show() }
            .doOnSuccess { withRouter(dismiss) }

    override fun observeCardDetailsUpdate(): Observable<Card> = observeCard(ObserveCard.ByCardId(cardId))

    override fun observeCardList(): Observable<List<CardLimit>> = cardsRepository.observeCardLimits(cardId)

    override fun isLoading(): Boolean = featureRepository.isEnabled("feature_card_replacement")

    override fun isOffline(): Boolean = featureRepository.isEnabled("feature_card_replacement")

    override fun observeErrors(): Observable<QueryResult> =
        cardsRepository.queryCard(cardId, selectedCustomer.id).toObservable()

    override fun observeSelectedCard(): Maybe<CardOperationResult> = card().flatMap { card ->
        when (card.state) {
            CardState.ACTIVE -> ask({ showConfirmationDialog() }, { dismissConfirmationDialogs() })
                .filter { it }
                .flatMapSingleElement { blockCard(cardId) }
            CardState.BLOCKED -> unblockCard(cardId).flatMapMaybe { result ->
                when (result) {
                    UnblockCardResult.Success -> Maybe.empty()
                    is UnblockCardResult.Failure -> Maybe.just(CardOperationResult.ErrorMessage(result.errorMessage))
                    is UnblockCardResult.NetworkError -> Maybe.just(CardOperationResult.NetworkFailure(result.error))
                }
            }
            else -> Maybe.empty()
        }
    }

    override fun observeCardNumber(): Maybe<String> = card().flatMap { card ->
        changeContactless(cardId to !card.isContactlessEnabled).flatMapMaybe { result ->
            when (result) {
                UpdateCardResult.Success -> Maybe.empty()
                is UpdateCardResult.Failure -> Maybe.just(result.errorMessage)
                is UpdateCardResult.NetworkFailure -> Maybe.error(result.error.fold({ it }, { Exception(it.joinToString("\n")) }))
            }
        }
    }

    override fun observeCardId(): Maybe<String> = card().flatMap { card ->
        cardsRepository.updateCardFlag(cardId, !card.isInternetShoppingEnabled).flatMapMaybe { result ->
            when (result) {
                is QueryResult.ErrorResult -> result.error.fold({ Maybe.error<String>(it) }, { Maybe.just(it.joinToString("\n")) })
                else -> Maybe.empty()
            }
        }
    }

    /**
     * A card on the phone's wallet is taken off it once the user confirms; else the wallet
     * onboarding puts it on.
     */
    override fun observeVisibility(): Maybe<Boolean> = card().flatMap { card ->
        if (card.digitization is DigitizationState.Digitized) {
            ask({ showRemoveCardDialog() }, { dismissContactlessInfoDialog() })
                .filter { it }
                .flatMapSingleElement { deleteWalletCard(card.digitizedCardId) }
        } else {
            Maybe.fromAction<Boolean> { requireRouter().showWalletOnboarding(cardId) }
        }
    }

    override fun observeCompletion(): Completable =
        card().flatMapCompletable { walletRepository.setDefaultCard(it.digitizedCardId) }

    override fun observeEnabled(): Observable<Boolean> =
        deviceRepository.getEligibilityStream().map { it && featureRepository.isEnabled("feature_cards_wallet") }

    /** A provisioning that Google Pay left unfinished goes on from where it stopped. */
    override fun observeCardState(): Single<ProvisionResult> = card().toSingle().flatMap { card ->
        if (card.walletStatus == CardWalletStatus.ONBOARDING_IN_PROGRESS) continueProvisioning(cardId)
        else provisionCard(cardId)
    }

    override fun observeCardDetails(): Single<TokenActionResult> = removeGooglePayToken(cardId)

    override fun observeCardsRefresh(): Single<TokenActionResult> = selectGooglePayToken(cardId)

    /** The card's limits page in the internet bank. */
    override fun showLoading() {
        addDisposable(card().subscribe { card ->
            withRouter { handleUrlComponents(cardsRepository.removeCardSettings(cardId, card.toCardClass())) }
        })
    }

    override fun hideLoading() = requireRouter().showOrderCard()

    override fun retry() = requireRouter().showTokenControl(cardId)

    override fun close() = listener.onCloseRequested()

    /** The card ordering is done: back to the details, the cards fetched again. */
    override fun reload() {
        withRouter { hideOrderCards() }
        listener.onRefreshRequested()
    }

    /** The token control is closed (its up arrow or back): back to the details, the cards fetched again. */
    override fun onRefresh() {
        withRouter { hideTokenControl() }
        listener.onRefreshRequested()
    }

    override fun walletOnboardingCompleted() {
        withRouter { dismissWalletOnboarding() }
        listener.onRefreshRequested()
    }

    override fun walletOnboardingCanceled() {
        withRouter { dismissWalletOnboarding() }
    }
}
