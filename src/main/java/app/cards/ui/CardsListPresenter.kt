/*
 * Builds the cards-list view state by merging several update streams into the base search
 * presenter. A load runs at start and on every refresh request. It begins with a loading render,
 * maps each query result to updates, and is shared so the card pipeline can wait on it. The first
 * card list decides the path: an empty one waits until the query reports Empty or Error, while a
 * non-empty one is shown at once. Card lists are then diffed and mapped to UI models. Click
 * streams only call the interactor and emit no updates.
 */
package app.cards.ui

import app.device3.EligibilityResult
import app.factories.toOverviewViewModel as toCardUiModel
import app.loading.Diff
import app.loading.calculateDiffs
import app.replay.replayingShare
import app.search2.CardsListPresenter as SearchCardsListPresenter
import app.search2.getSameCardComparator
import cardlist.CardsListInteractor as CardsView
import app.cards.Card
import functional.util.FILTER_EMPTY_COLLECTIONS
import functional.util.FILTER_NOT_EMPTY_COLLECTIONS
import functional.util.QueryResult
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class CardsListPresenter(
    private val interactor: CardsView
) : SearchCardsListPresenter(
    interactor = interactor
) {
    override fun initialViewState(): CardsListViewState {
        return CardsListViewState(
            businessCustomer = interactor.isLoading()
        )
    }

    override fun bindAdditionalActions(): Array<Observable<out CardsListViewState.CardsListUpdate>> {
        // The Unit emission starts a load without user action, and switchMap drops an in-flight
        // load when a new refresh arrives.
        val loadCards = Observable.merge(Observable.just(Unit), action(WalletPresenterView::observeRefreshRequests))
            .switchMap { loadCardsOnRefresh() }

        // Shared so that the returned array and combineCardStreams are both driven by one load
        // subscription rather than each starting its own.
        val cardsQueryStream = loadCards.replayingShare()

        // publish lets combineCardStreams subscribe several times (the take(1) branch and the full
        // stream) over a single upstream subscription to observeCards.
        val loadAllCards = interactor.observeCards()
            .publish { combineCardStreams(cardsQueryStream, it) }

        val loadDigitizationState = interactor.observeVisibility()
            .map { toDigitizationState(it) }

        // flatMapCompletable turns the stream into a Completable, so it contributes no updates and
        // only propagates completion or error.
        val acknowledgeDigitizationNotPossible =
            action(WalletPresenterView::observeCardsDigitizationNotPossibleAcknowledgementClicks)
                .flatMapCompletable { loadDigitizationSettings() }
                .toObservable<CardsListViewState.CardsListUpdate>()

        // ignoreElements keeps only the side effect, so this stream never emits a view update.
        val retryProvision = action(WalletPresenterView::observeProvisionRetryClicks)
            .doOnNext { interactor.blockCard(it) }
            .ignoreElements()
            .toObservable<CardsListViewState.CardsListUpdate>()

        val openOrderCard = action(WalletPresenterView::observeOrderCardClicks)
            .doOnNext { openOrderCard() }
            .ignoreElements()
            .toObservable<CardsListViewState.CardsListUpdate>()

        val openBusinessCards = action(WalletPresenterView::observeViewBusinessCardsClicks).doOnNext { openBusinessCards() }
            .ignoreElements()
            .toObservable<CardsListViewState.CardsListUpdate>()

        return arrayOf(
            loadAllCards,
            cardsQueryStream,
            loadDigitizationState,
            acknowledgeDigitizationNotPossible,
            retryProvision,
            openOrderCard,
            openBusinessCards
        )
    }

    private fun loadCardsOnRefresh(): Observable<CardsListViewState.CardsListUpdate> {
        return interactor.observeCardsState()
            .flatMap { mapQueryResult(it) }
            .startWith(getLoadingRenderStream().loading())
    }

    private fun mapQueryResult(result: QueryResult): Observable<CardsListViewState.CardsListUpdate> {
        return when (result) {
            // A QuerySuccess result yields the Empty update and then ends the loading render, in
            // that order.
            QueryResult.QuerySuccess -> {
                Observable.just<CardsListViewState.CardsListUpdate>(CardsListViewState.CardsListUpdate.Empty)
                    .concatWith(getLoadingRenderStream().loading(false))
            }
            // These results add no update; card data reaches the view through observeCards
            // instead.
            QueryResult.Success, QueryResult.Empty, QueryResult.Pending -> Observable.empty()
            is QueryResult.ErrorResult -> {
                val errorUpdate = CardsListViewState.CardsListUpdate.Error(result.error)

                val refreshingUpdate = CardsListViewState.CardsListUpdate.Refreshing

                // Show the error first, then dismiss it after a delay
                val clearingErrorRemover = Observable.timer(3500L, TimeUnit.MILLISECONDS)
                    .map<CardsListViewState.CardsListUpdate> { refreshingUpdate }

                val errorStreamWithRemover = clearingErrorRemover.startWith(errorUpdate)

                // Merging ends the loading render at once. An error at t=0 emits Error and
                // loading(false), then at t=3500 ms it emits Refreshing.
                errorStreamWithRemover.mergeWith(getLoadingRenderStream().loading(false))
            }
        }
    }

    private fun openOrderCard() {
        interactor.onStart()
    }

    private fun openBusinessCards() {
        interactor.hideCards()
    }

    private fun combineCardStreams(
        cardsQueryStream: Observable<CardsListViewState.CardsListUpdate>,
        cardStream: Observable<List<Card>>
    ): Observable<CardsListViewState.CardsListUpdate> {
        // The first emission decides whether to wait for the query result
        val filterNonOrError = cardStream
            .take(1)
            .publish { splitFirstQuery(cardsQueryStream, cardStream, it) }

        // Each list is compared with the previous one using the same-card comparator, and the
        // result is wrapped as a Cards update.
        return filterNonOrError.calculateDiffs(comparator = getSameCardComparator())
            .map { it.toCardsViewState() }
    }

    private fun splitFirstQuery(
        cardsQueryStream: Observable<CardsListViewState.CardsListUpdate>,
        cardStream: Observable<List<Card>>,
        firstQueryCards: Observable<List<Card>>
    ): Observable<List<Card>> {
        // An empty first list yields nothing yet and defers to the query outcome.
        val filter = firstQueryCards.filter(FILTER_EMPTY_COLLECTIONS)
            .switchMap { filterCardsQuery(cardsQueryStream, it) }

        // A non-empty first list skips waiting and is emitted straight away.
        val filterNotEmpty = firstQueryCards.filter(FILTER_NOT_EMPTY_COLLECTIONS)
            .switchMap { concatCardsWithAll(cardStream, it) }

        return Observable.merge(filter, filterNotEmpty)
    }

    private fun filterCardsQuery(
        cardsQueryStream: Observable<CardsListViewState.CardsListUpdate>,
        it: List<Card>
    ): Observable<List<Card>> {
        // Empty is matched by identity and Error by type. After the first match, a new
        // subscription to interactor.observeCards() follows, not the published stream.
        return cardsQueryStream.filter { result ->
            result === CardsListViewState.CardsListUpdate.Empty || result is CardsListViewState.CardsListUpdate.Error
        }
            .take(1)
            .ignoreElements()
            .andThen(interactor.observeCards())
    }

    private fun concatCardsWithAll(
        viewState: Observable<List<Card>>,
        cards: List<Card>
    ): Observable<List<Card>> {
        // Re-emit the first non-empty list, then continue with the cards stream
        return Observable.concat(Observable.just(cards), viewState)
    }

    private fun Diff<Card>.toCardsViewState(): CardsListViewState.CardsListUpdate {
        // The diff result is passed along unchanged next to the mapped UI models.
        val cardsList = items.map { it.toCardUiModel() }
        val diffResult = diffResult
        return CardsListViewState.CardsListUpdate.Cards(cardsList, diffResult)
    }

    private fun toDigitizationState(possibleAndShown: Pair<EligibilityResult.IneligibleReason, Boolean>): CardsListViewState.CardsListUpdate.DigitizationNotPossible {
        val (reason, shown) = possibleAndShown
        // The flag is inverted, so a reason already shown produces false.
        return CardsListViewState.CardsListUpdate.DigitizationNotPossible(reason, !shown)
    }

    private fun loadDigitizationSettings(): Completable {
        return interactor.navigateBack()
    }
}
