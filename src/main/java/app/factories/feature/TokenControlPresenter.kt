/*
 * Drives the token control screen by merging many small status streams into one view state with
 * scan, where each status updates only its own fields. The list comes from combining the
 * interactor's digitized tokens with the token currently being modified; it is grouped into rows
 * and diffed. Retry clicks re-run the token query, and token actions run through the interactor.
 * The shared relay holding the busy token is set when an action is subscribed and cleared when it
 * ends; it also turns full refresh off. Selections, toggles and back clicks only call the
 * interactor and add no statuses.
 */
package app.factories.feature

import app.architect.Presenter
import app.cards.googlepay.CardsView
import app.cards.googlepay.DigitizedToken
import app.cards.googlepay.TokenAction
import app.loader.ListItem
import app.loading.Diff
import app.loading.LoadingController
import app.loading.MessageDisplayController
import app.loading.calculateDiffs
import app.loading.resolveRenderer
import app.pubsub.BehaviorRelay
import app.factories.AppStrings
import app.factories.feature.TokenControlViewState.Status2.EmptyStatus
import app.factories.feature.TokenControlViewState.Status2.FullRefreshStatus
import app.factories.feature.TokenControlViewState.Status2.ItemsStatus
import app.factories.feature.TokenControlViewState.Status2.LoadingStatus
import app.factories.feature.TokenControlViewState.Status2.QueryErrorStatus
import app.factories.feature.TokenControlViewState.Status2.TokenModificationErrorStatus
import app.factories.feature.TokenControlViewState.Status2.TokenModificationInProgressStatus
import com.belleto.mobile.business.cards.token.TokenCategory
import functional.util.Absent
import functional.util.QueryResult.ErrorResult
import functional.util.Optional
import functional.util.QueryResult
import functional.util.QueryResult.QuerySuccess
import functional.util.left
import functional.util.optionalOf
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.functions.Action
import io.reactivex.disposables.Disposable

class TokenControlPresenter(private val interactor: CardsView) :
    Presenter<TokenControlScreen, TokenControlViewState>() {

    private val loadingStream: LoadingController = resolveRenderer()

    /**
     * Used with a status to show and a status to dismiss it with, for both query errors and token
     * action errors.
     */
    private val messageRenderStream = MessageDisplayController()

    /**
     * Holds the reference of the token whose action is running, or Absent when none is running; it
     * starts as Absent and is read by two streams.
     */
    private val activeTokenModificationStream = BehaviorRelay.createDefault<Optional<String>>(Absent)

    override fun bindIntents() {
        val loadingStateUpdates = loadingStream.observeLoading()
            .map { TokenControlViewState.Status2.LoadingStatus(it) }

        // Maps each change to FullRefreshStatus, so full refresh is off while any token reference
        // is held.
        val activeTokenModificationUpdates = activeTokenModificationStream
            .map(::toActiveTokenModificationState)
            .skip(1) // skip initial value with [BehaviorRelay]

        // Every change of the busy token rebuilds the whole list, so the rows can show that token
        // as busy.
        val allTokens = Observables.combineLatest(
            interactor.observeDigitizedTokens(),
            activeTokenModificationStream
        )
            .map { (tokens, activeModification) ->
                toTokenListItems(tokens to activeModification)
            }

        // Diffs use itemsEqualityPredicate, so a token row whose content changed is matched to its
        // old row by id.
        val tokenDetailsUpdates = allTokens.calculateDiffs(areItemsTheSame = itemsEqualityPredicate)
            .map(::toTokenDetailsState)

        // startWith(false) starts the first load without forcing; each retry becomes true.
        // switchMap drops a query still in flight when a new one starts.
        val refreshRequests = createBinding(TokenControlScreen::retryClicks)
            .map(::onRefreshClicked)
            .startWith(false)
            .switchMap { loadTokens(it) }

        // switchMap disposes a running action when the next action arrives.
        val tokenActions = interactor.observeTokenActions()
            .switchMap(::handleTokenAction)

        // ignoreElements keeps these side-effect streams from emitting statuses, while an error
        // from them still reaches the merged stream.
        val digitizationStatuses = createBinding(TokenControlScreen::tokenSelections)
            .doOnNext(interactor::deleteToken)
            .ignoreElements()
            .toObservable<TokenControlViewState.Status2>()

        val tokenToggles = createBinding(TokenControlScreen::tokenToggles)
            .doOnNext(interactor::toggleTokenSuspended)
            .ignoreElements()
            .toObservable<TokenControlViewState.Status2>()

        val backClicks = createBinding(TokenControlScreen::backClicks)
            .doOnNext(::onBackClicked)
            .ignoreElements()
            .toObservable<TokenControlViewState.Status2>()

        // The reducer starts from the default state; skip(1) drops that seed, so the view first
        // renders after a real status. A LoadingStatus with isLoading true clears queryError, and
        // one with false keeps it.
        val viewStates = Observable.mergeArray(
            loadingStateUpdates,
            activeTokenModificationUpdates,
            tokenDetailsUpdates,
            refreshRequests,
            tokenActions,
            digitizationStatuses,
            tokenToggles,
            backClicks
        ).scan(TokenControlViewState()) { state, action ->
            when (action) {
                is LoadingStatus -> state.copy(
                    isLoading = action.isLoading,
                    queryError = if (!action.isLoading) state.queryError else null // drop the query error while loading
                )
                is ItemsStatus -> state.copy(items = action.items2)
                is QueryErrorStatus -> state.copy(queryError = action.error)
                // With no items the error stays after dismissal, so the empty screen can keep
                // showing it.
                EmptyStatus -> state.copy(queryError = if (!state.hasItems) state.queryError else null)
                is FullRefreshStatus -> state.copy(
                    isFullRefreshEnabled = action.isEnabled
                )
                // Emitted as the dismiss status of a modification error, so it clears that error.
                TokenModificationInProgressStatus -> state.copy(tokenModificationError = null)
                is TokenModificationErrorStatus -> state.copy(tokenModificationError = action.error)
            }
        }.skip(1)

        bindViewState(this, viewStates)
    }


    /**
     * Loads tokens and handles query result
     *
     * Returns either loading or error states
     */
    private fun loadTokens(forceLoading: Boolean): Observable<TokenControlViewState.Status2> {
        // startWith puts the loading status before any query result. onErrorResumeNext comes after
        // it, so a failing query becomes an error message plus loading(false). For example, a
        // retry passes true and emits forceLoading() first.
        return interactor.queryTokens()
            .toObservable()
            .flatMap(::handleTokenQueryResult)
            .startWith(if (forceLoading) loadingStream.forceLoading() else loadingStream.loading())
            .onErrorResumeNext { throwable: Throwable -> handleTokenQueryError(throwable) }
    }

    /**
     * Every branch ends loading. Only ErrorResult also shows the query error, which EmptyStatus
     * later dismisses.
     */
    private fun handleTokenQueryResult(queryResult: QueryResult) = when (queryResult) {
        QuerySuccess -> loadingStream.loading(false)
        is ErrorResult -> messageRenderStream.displayMessages(
            startWith = TokenControlViewState.Status2.QueryErrorStatus(queryResult.error),
            dismissWith = TokenControlViewState.Status2.EmptyStatus
        ).mergeWith(loadingStream.loading(false))
        else -> loadingStream.loading(false)
    }

    /**
     * Wraps the throwable with left so it has the same error shape that ErrorResult provides.
     */
    private fun handleTokenQueryError(throwable: Throwable) =
        messageRenderStream.displayMessages(
            startWith = TokenControlViewState.Status2.QueryErrorStatus(error = left(throwable)),
            dismissWith = TokenControlViewState.Status2.EmptyStatus
        ).mergeWith(loadingStream.loading(false))

    /**
     * doOnSubscribe marks the token as busy before performTokenAction emits anything.
     */
    private fun handleTokenAction(action: TokenAction) =
        interactor.performTokenAction(action)
            .toObservable()
            .doOnSubscribe { onTokenActionStarted(action, it) }
            .flatMap(::handleTokenActionResult)
            .onErrorResumeNext { throwable: Throwable -> handleTokenActionError(throwable) }

    /**
     * The token reference disables full refresh and feeds the list rows until a result or error
     * clears it.
     */
    private fun onTokenActionStarted(action: TokenAction, disposable: Disposable) {
        activeTokenModificationStream.accept(optionalOf(action.tokenUniqueReference))
    }

    /**
     * Each branch clears the busy token. On ErrorResult, andThen makes the clearing happen before
     * the error message is shown. Success emits no status and just completes.
     */
    private fun handleTokenActionResult(queryResult: QueryResult) = when (queryResult) {
        QuerySuccess -> Completable.fromAction { activeTokenModificationStream.accept(Absent) }
            .toObservable<TokenControlViewState.Status2>()
        is ErrorResult -> Completable.fromAction(clearTokenModification()).andThen(
            messageRenderStream.displayMessages(
                startWith = TokenControlViewState.Status2.TokenModificationErrorStatus(queryResult.error),
                dismissWith = TokenControlViewState.Status2.TokenModificationInProgressStatus
            )
        )
        else -> Completable.fromAction { activeTokenModificationStream.accept(Absent) }
            .toObservable<TokenControlViewState.Status2>()
    }

    /**
     * Gives Completable.fromAction an Action that resets the busy token to Absent.
     */
    private fun clearTokenModification(): Action = ClearTokenModificationAction(this)

    class ClearTokenModificationAction(private val presenter: TokenControlPresenter) : Action {

        override fun run() {
            presenter.activeTokenModificationStream.accept(Absent)
        }
    }

    /**
     * Same order as the ErrorResult branch: clear the busy token first, then show the thrown
     * error.
     */
    private fun handleTokenActionError(throwable: Throwable) =
        Completable.fromAction(clearTokenModification())
            .andThen(
                messageRenderStream.displayMessages(
                    startWith = TokenControlViewState.Status2.TokenModificationErrorStatus(error = left(throwable)),
                    dismissWith = TokenControlViewState.Status2.TokenModificationInProgressStatus
                )
            )

    /**
     * Every retry click becomes forceLoading = true for loadTokens.
     */
    private fun onRefreshClicked(unit: Unit) = true

    /**
     * Back clicks only ask the interactor to refresh tokens. Nothing from this is emitted.
     */
    private fun onBackClicked(unit: Unit) = interactor.refreshTokens()

    private fun toTokenListItems(pair: Pair<List<DigitizedToken>, Optional<String>>): MutableList<ListItem> {
        val (tokens, activeTokenModification) = pair
        // Capacity is one informative header plus one header per category in the when below. For
        // example, 2 wallet tokens and 1 service token give 1 + 1 + 2 + 1 + 1 = 6 rows, which is 3
        // + 3.
        val totalItems = tokens.size + 3

        val listItems = ArrayList<ListItem>(totalItems)

        // view type 3: informative header
        if (tokens.isNotEmpty()) listItems.add(ListItem(Unit, 3))
        // Sorting before groupBy makes the groups appear in category order, because groupBy keeps
        // keys in first-seen order. An empty list adds no headers at all.
        tokens.asSequence()
            .sortedBy { it.type }
            .groupBy { it.type }
            .forEach { (key, value) ->

                val titleRes = when (key) {
                    // The when has no else branch, so any new category needs a header string here.
                    TokenCategory.WALLET -> AppStrings.token_control_header_wallets
                    TokenCategory.SERVICE -> AppStrings.token_control_header_services
                }

                // view type 1: group header
                listItems.add(ListItem(titleRes, 1))

                // view type 2: token row
                value.mapTo(listItems) { digitizedToken ->
                    ListItem(
                        digitizedToken.toTokenControlItem(activeTokenModification),
                        2
                    )
                }
            }

        return listItems
    }


    /**
     * Pairs the new rows with their diff result so the view can apply the changes.
     */
    private fun toTokenDetailsState(diff: Diff<ListItem>) = TokenControlViewState.Status2.ItemsStatus(
        items2 = diff.itemsList to diff.diffResultRef
    )

    /**
     * Identity check against Absent: any held reference turns full refresh off.
     */
    private fun toActiveTokenModificationState(activeTokenModification: Optional<String>) = FullRefreshStatus(
        isEnabled = activeTokenModification === Absent
    )
}
