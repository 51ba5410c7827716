/*
 * Turns view events and interactor streams into a single CardsListViewState stream for a
 * WalletPresenterView. Each source becomes an Observable of partial states, and click streams only
 * run interactor side effects without emitting anything. bindIntents merges them, folds each
 * partial state into the previous view state with viewStateReduce, and binds the result to the
 * view. Subclasses can change the starting state and the card stream through the open
 * initialViewState and bindAdditionalActions. The cards stream turns loading off through the same
 * LoadingController that feeds the loading stream.
 */
package app.search2

import app.architect.Presenter
import app.cards.Card
import app.cards.ui.CardsListViewState
import app.cards.ui.CardsListViewState.CardsListUpdate as PartialState
import app.cards.ui.WalletPresenterView
import app.cards2.CardsView
import app.factories.CardOverviewViewModel
import app.factories.toOverviewViewModel
import app.loading.Diff
import app.loading.LoadingController
import app.loading.calculateDiff
import app.loading.resolveRenderer
import io.reactivex.Observable
import io.reactivex.ObservableSource

open class CardsListPresenter(
    private val interactor: CardsView
) : Presenter<WalletPresenterView, CardsListViewState>() {

    /**
     * Resolved once per presenter, so the loading stream in bindIntents and the loading-off signal
     * in mergeWithLoadingStream use the same controller.
     */
    private val loadingRenderStream: LoadingController = resolveRenderer()

    override fun bindIntents() {
        val loadingStream =
            getLoadingRenderStream().observeLoading()
                .map<PartialState> { loading ->
                    PartialState.Loading(loading)
                }
        // doOnNext runs the action, and ignoreElements followed by toObservable drops every item,
        // so this stream never emits a partial state. Only its completion or error reaches the
        // merge. The same pattern is used by the other click streams below.
        val detailsStream = createBinding(WalletPresenterView::observeCardDetailsClicks).doOnNext { card: CardOverviewViewModel ->
            onCardDetailsClicked(card)
        }.ignoreElements().toObservable<PartialState>()
        val renameStream = createBinding(WalletPresenterView::observeCardActivationRequestClicks).doOnNext { cardId: String ->
            interactor.renameCard(cardId)
        }.ignoreElements().toObservable<PartialState>()
        val blockStream = createBinding(WalletPresenterView::observeEnableContactlessPaymentsClicks).doOnNext { token: String ->
            interactor.blockCard(token)
        }.ignoreElements().toObservable<PartialState>()
        val cancelDigitizationStream =
            createBinding(WalletPresenterView::observeCancelCardDigitizationClicks).doOnNext { id: String ->
                interactor.removeCard(id)
            }.ignoreElements().toObservable<PartialState>()
        val digitizationNotPossibleStream =
            createBinding(WalletPresenterView::observeWalletPayClicks).doOnNext { cardId: String ->
                interactor.openCard(cardId)
            }.ignoreElements().toObservable<PartialState>()
        val bioWalletUpdatePromotionStream =
            interactor.observeCardsEnabled().map { cardsEnabled ->
                PartialState.BioWalletUpdatePromotion(cardsEnabled)
            }
        val bioWalletUpdatePromotionLinkStream = createBinding(WalletPresenterView::observeBioWalletUpdatePromotionClicks).doOnNext(::onBioWalletUpdatePromotionClicked).ignoreElements().toObservable<PartialState>()
        // Merge order does not matter; subclasses add or replace streams through
        // bindAdditionalActions.
        val userActionsStreams = arrayOf(
            loadingStream,
            detailsStream,
            renameStream,
            blockStream,
            cancelDigitizationStream,
            digitizationNotPossibleStream,
            bioWalletUpdatePromotionStream,
            bioWalletUpdatePromotionLinkStream,
            *bindAdditionalActions()
        )

        // The streams returned by bindAdditionalActions are spread at the end of the array, so a
        // subclass override replaces the default cards stream rather than adding to it.
        val finalStreams = Observable.mergeArray(*userActionsStreams)
        // skip(1) drops the initial state that scan emits before any update, so the view first
        // receives a state only after the first partial state arrives.
        val finalViewState = finalStreams.scan(
            initialViewState()
        ) { viewState, update: PartialState ->
            viewStateReduce(viewState, update)
        }.skip(1)

        // The comparison is by reference, so only reducer branches that return prevState itself
        // are suppressed: a repeated loading signal, Empty, or Refreshing with no cards. Any copy
        // is emitted, even when its values are equal.
        val finalViewStateWithoutDuplicates = finalViewState.distinctUntilChanged(::isSameState)
        bindViewState(this, finalViewStateWithoutDuplicates)
    }

    protected open fun initialViewState(): CardsListViewState {
        return CardsListViewState(
            swipeToRefreshEnabled = false
        )
    }

    private fun isSameState(prev: CardsListViewState, offered: CardsListViewState): Boolean {
        return prev === offered
    }

    /**
     * Loading(true) clears cardsQueryError, while Loading(false) keeps it. Error stores the error
     * and turns loading off. For example, the sequence Loading(true), Error(e), Loading(false)
     * ends with loading false and the error still set.
     */
    private fun viewStateReduce(prevState: CardsListViewState, change: PartialState): CardsListViewState =
        when (change) {
            is PartialState.Loading -> when {
                // a repeated loading signal keeps the current state
                change.loading && prevState.loading -> prevState
                change.loading -> prevState.copy(
                    loading = true,
                    cardsQueryError = null
                )
                else -> prevState.copy(
                    loading = false
                )
            }
            is PartialState.Cards -> prevState.copy(
                cards = change.cards to change.diff
            )
            // Empty returns the same instance, so distinctUntilChanged filters it out.
            PartialState.Empty -> prevState
            is PartialState.Error -> prevState.copy(
                loading = false,
                cardsQueryError = change.error
            )
            // the query error stays until there are cards to show instead
            PartialState.Refreshing ->
                if (prevState.cards?.first.isNullOrEmpty()) prevState
                else prevState.copy(cardsQueryError = null)
            is PartialState.DigitizationNotPossible -> prevState.copy(
                cardsDigitizationNotPossible = change.reason to change.visible
            )
            is PartialState.BioWalletUpdatePromotion -> prevState.copy(
                bioWalletUpdatePromotionShown = change.shown
            )
        }

    /**
     * Diffs each new card list against the previous one with ARE_CARDS_THE_SAME. publish shares
     * one subscription to observeCards between the cards branch and the loading-off branch.
     * startWith prepends whatever loadingRenderStream.loading() supplies, ahead of the first diff.
     */
    protected open fun bindAdditionalActions(): Array<Observable<out PartialState>> {
        return arrayOf(
            interactor.observeCards()
                .calculateDiff(areItemsTheSame = ARE_CARDS_THE_SAME)
                .map<PartialState> { diff ->
                    toCardsPartialState(diff)
                }
                .publish { cardsStream ->
                    mergeWithLoadingStream(cardsStream)
                }
                .startWith(loadingRenderStream.loading())
        )
    }

    private fun onBioWalletUpdatePromotionClicked(unit: Unit) = interactor.refreshCards()

    private fun onCardDetailsClicked(card: CardOverviewViewModel) {
        interactor.activateCard(card.cardId)
    }

    /**
     * The partial state is ignored and serves only as the trigger.
     */
    private fun loadingOffStream(card: PartialState) =
        getLoadingRenderStream().loading<PartialState>(false)

    fun getLoadingRenderStream(): LoadingController {
        return loadingRenderStream
    }

    /**
     * take(1) means loading is turned off once, after the first cards result. Later card updates
     * pass through without touching the loading flag.
     */
    fun mergeWithLoadingStream(
        cardsStream: Observable<PartialState>
    ): ObservableSource<PartialState> =
        Observable.merge(
            cardsStream,
            cardsStream.take(
                1
            ).flatMap(::loadingOffStream)
        )

    /**
     * Each Card is mapped to its overview view model, and the diff result is paired with those
     * items in the Cards state.
     */
    fun toCardsPartialState(
        diff: Diff<Card>
    ): PartialState =
        PartialState.Cards(
            cards = diff.items.map { card ->
                card.toOverviewViewModel()
            },
            diff = diff.diffResult
        )

}
