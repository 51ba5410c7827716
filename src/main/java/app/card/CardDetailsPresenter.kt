/*
 * Drives a card details screen by turning view events and interactor data into one view state.
 * bindIntents turns refresh and click streams from the view, plus the interactor's card,
 * preference and digitization streams, into PartialState values. Each action runs through a helper
 * that emits a loading flag first, maps the interactor's result to failure or message states
 * through messageRenderStream, and turns errors into a fatal error state. All partial states are
 * merged, and viewStateReduce folds them into one CardDetailsViewState that is bound to the view.
 * Navigation clicks only call the interactor and add no state.
 */
package app.card

import android.app.Application
import app.factories.R
import app.cards.domain.CardOperationResult as CardBlockResult
import app.cards.domain.CardDetailsInteractor
import app.card.CardDetailsViewState.PartialState
import app.di.transactions.ProvisionResult
import app.di.transactions.TokenActionResult
import app.architect.Presenter
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import functional.util.QueryResult
import functional.util.asErrorSupplier
import app.loading.MessageDisplayController
import app.loading.resolveRenderer
import app.common2.toFatalError

/**
 * Presenter for CardDetailsView; context is used only to resolve string resources for the Google
 * Pay and mobile contactless messages.
 */
class CardDetailsPresenter(
    private val context: Application,
    private val interactor: CardDetailsInteractor
) : Presenter<CardDetailsView, CardDetailsViewState>() {
    /**
     * Produces the card query loading signals: cardLoadingStream starts with forceLoading and ends
     * with loading(false), and bindIntents maps observeLoading from this same object.
     */
    private val loadingStream = resolveRenderer()
    /**
     * Every result helper passes messageRenderStream.displayMessages a message or error state
     * together with the state that should follow it, such as Reset, Cleared,
     * DismissCardStateChangeMessage or GooglePayMessage(null).
     */
    private val messageRenderStream = MessageDisplayController()

    /**
     * The streams are built once per binding and merged, so every source runs for as long as the
     * binding is alive.
     */
    override fun bindIntents() {
        // Maps each loading flag to CardQueryLoading; in the reducer, true also clears the query
        // error, error message and fatal error.
        val loading = loadingStream.observeLoading().map { PartialState.CardQueryLoading(it) }

        // Observable.just(Unit) runs the first query as soon as intents are bound, and each
        // refresh runs it again; switchMap drops a query that is still running when a new refresh
        // arrives.
        val cardQueryStream =
            Observable.merge(Observable.just(Unit), createBinding(CardDetailsView::observeRefreshRequests))
                .switchMap { cardLoadingStream(it) }

        // ignoreElements keeps the back click as a side effect only, and
        // toObservable<PartialState> gives it the element type that mergeArray needs.
        val close = createBinding(CardDetailsView::observeBackClicks).doOnNext { onBackClick(it) }.ignoreElements()
            .toObservable<PartialState>()

        // combineLatest emits only after both the card and the preferences have emitted at least
        // once, then rebuilds CardDetails whenever either one changes.
        val cardDetails: Observable<PartialState> = Observables.combineLatest(
            interactor.observeCard(),
            interactor.observePreferences()
        ) { card, preferences ->
            PartialState.CardLoaded(
                card.toCardDetails(
                    interactor.stringResolver(),
                    interactor.cardTransactionRepo(),
                    preferences
                )
            )
        }
        // If the card or preference stream fails, that failure becomes a fatal error message
        // instead of an error in the merged sources.
        val cardStream = cardDetails.onErrorEmitErrorMessage()

        // switchMap means a second status click while a change is still running discards the first
        // change's remaining results; the same holds for every click stream below that uses
        // switchMap.
        val cardStateChangeStream =
            createBinding(CardDetailsView::observeStatusChangeClicks).switchMap { changeCardStateStream(it) }

        val contactlessChanges =
            createBinding(CardDetailsView::observeContactlessChangeClicks).switchMap { contactlessChangeStream(it) }

        val internetShoppingChanges =
            createBinding(CardDetailsView::observeInternetShoppingChangeClicks)
                .switchMap { internetShoppingChangeStream(it) }

        // Each value becomes DigitizationPossible, which the reducer stores in
        // digitizationPossible.
        val googlePayStatus =
            interactor.observeDigitizationPossibility().map { PartialState.DigitizationPossible(it) }

        val mobileContactlessChanges =
            createBinding(CardDetailsView::observeMobileContactlessClicks)
                .switchMap { mobileContactlessChangeStream(it) }

        val defaultContactlessCardChanges =
            createBinding(CardDetailsView::observeSetDefaultContactlessClicks)
                .switchMap { defaultContactlessCardChangeStream(it) }

        // Like close, these three streams only call the interactor and contribute no partial
        // states.
        val onLimitClicks =
            createBinding(CardDetailsView::observeLimitManagementClicks).doOnNext { onLimitManagementClick(it) }
                .ignoreElements().toObservable<PartialState>()

        val onChangeCardClicks =
            createBinding(CardDetailsView::observeCardOrderingClicks).doOnNext { onCardOrderingClick(it) }
                .ignoreElements().toObservable<PartialState>()

        val onTokenizeClick =
            createBinding(CardDetailsView::observeTokenControlClicks).doOnNext { onTokenControlClick(it) }
                .ignoreElements().toObservable<PartialState>()

        val googlePayProvisioning =
            createBinding(CardDetailsView::observeAddToGooglePayClicks).switchMap { googlePayProvisionStream(it) }

        val googlePayRemoval =
            createBinding(CardDetailsView::observeRemoveFromGooglePayClicks)
                .switchMap { removeFromGooglePayStream(it) }

        val defaultGooglePayCardChanges =
            createBinding(CardDetailsView::observeSetDefaultInGooglePayClicks)
                .switchMap { setDefaultInGooglePayStream(it) }

        // mergeArray interleaves partial states in the order they arrive; the order of this list
        // gives no priority.
        val sources = Observable.mergeArray(
            loading,
            cardQueryStream,
            cardStream,
            close,
            cardStateChangeStream,
            contactlessChanges,
            internetShoppingChanges,
            googlePayStatus,
            mobileContactlessChanges,
            defaultContactlessCardChanges,
            onLimitClicks,
            onChangeCardClicks,
            onTokenizeClick,
            googlePayProvisioning,
            googlePayRemoval,
            defaultGooglePayCardChanges
        )

        // scan folds each partial state into the previous view state, starting from a default
        // CardDetailsViewState; skip(1) drops that seed, so the view first renders once the first
        // partial state arrives.
        bindViewState(this, sources.scan(CardDetailsViewState(), ::viewStateReduce).skip(1))
    }

    // Any stream error is shown as a fatal error message instead of ending the stream.
    private fun Observable<PartialState>.onErrorEmitErrorMessage(): Observable<PartialState> =
        onErrorResumeNext { e: Throwable ->
            messageRenderStream.displayMessages(PartialState.Error(e.toFatalError()), PartialState.Reset)
        }

    /**
     * The Unit argument only exists to match the click stream; these handlers ignore it.
     */
    private fun onLimitManagementClick(it: Unit) = interactor.openLimitManagement()

    private fun onCardOrderingClick(it: Unit) = interactor.openCardOrdering()

    private fun onTokenControlClick(it: Unit) = interactor.openTokenControl()

    /**
     * Any string from changeInternetShoppingStatus is treated as a failure message. If the call
     * finishes without a value, defaultIfEmpty emits InternetShoppingChangeLoading(false). When a
     * message arrives, defaultIfEmpty emits nothing, and the reducer's failed-result branch turns
     * the loading flag off instead.
     */
    private fun internetShoppingChangeStream(it: Unit) =
        interactor.changeInternetShoppingStatus().toObservable().flatMap { message -> displayInternetShoppingError(message) }
            .defaultIfEmpty(PartialState.InternetShoppingChangeLoading(false))
            .startWith(PartialState.InternetShoppingChangeLoading(true))
            .onErrorEmitErrorMessage()

    private fun displayInternetShoppingError(message: String) =
        messageRenderStream.displayMessages(
            PartialState.InternetShoppingChangeFailedResult(message),
            PartialState.Reset
        )

    /**
     * Works like the internet shopping flow, but the interactor returns a Boolean that
     * mobileContactlessChangeResult turns into success or failure.
     */
    private fun mobileContactlessChangeStream(it: Unit): Observable<PartialState> =
        interactor.changeMobileContactlessStatus().toObservable().flatMap { message -> mobileContactlessChangeResult(message) }
            .defaultIfEmpty(PartialState.MobileContactlessChangeLoading(false))
            .startWith(PartialState.MobileContactlessChangeLoading(true))
            .onErrorEmitErrorMessage()

    /**
     * true only stops the loading flag; false shows a fixed wallet error string, followed by
     * Reset.
     */
    private fun mobileContactlessChangeResult(status: Boolean): Observable<PartialState> =
        if (status)
            Observable.just<PartialState>(PartialState.MobileContactlessChangeLoading(false))
        else messageRenderStream.displayMessages(
            PartialState.MobileContactlessChangeFailedResult(
                context.getString(R.string.card_details_wallet_error_deleting_card)
            ),
            PartialState.Reset
        )

    /**
     * andThen emits DefaultContactlessCardChangeLoading(false) only after
     * setDefaultContactlessCard completes. There is no failure state here, so an error shows up
     * only as a fatal error message.
     */
    private fun defaultContactlessCardChangeStream(it: Unit) =
        interactor.setDefaultContactlessCard()
            .andThen(Observable.just<PartialState>(PartialState.DefaultContactlessCardChangeLoading(false)))
            .startWith(PartialState.DefaultContactlessCardChangeLoading(true))
            .onErrorEmitErrorMessage()

    /**
     * Has no defaultIfEmpty, so the loading flag set by startWith goes off only through a result
     * from googlePayProvisionResult or through the Error state.
     */
    private fun googlePayProvisionStream(it: Unit): Observable<PartialState> =
        interactor.provisionCardToGooglePay().flatMapObservable { googlePayProvisionResult(it) }
            .startWith(PartialState.GooglePayProvisionLoading(true))
            .onErrorEmitErrorMessage()

    /**
     * Success and Cancelled both just stop loading. Fail chooses a user message by failReason.
     * UnknownError becomes a fatal error.
     */
    private fun googlePayProvisionResult(it: ProvisionResult): Observable<PartialState> =
        when (it) {
            ProvisionResult.Success, ProvisionResult.Cancelled -> Observable.just(
                PartialState.GooglePayProvisionLoading(
                    false
                )
            )
            is ProvisionResult.Fail -> messageRenderStream.displayMessages(
                PartialState.GooglePayProvisionFailedResult(
                    context.getString(
                        when (it.failReason) {
                            // The when is used as a value, so it must cover every FailReason;
                            // adding a reason means adding a string here.
                            ProvisionResult.FailReason.NETWORK_ERROR -> R.string.card_details_google_pay_network_error
                            ProvisionResult.FailReason.LOCAL_ERROR -> R.string.card_details_google_pay_local_error
                            ProvisionResult.FailReason.REMOTE_ERROR -> R.string.card_details_google_pay_remote_error
                        }
                    )
                ), PartialState.Reset
            )
            is ProvisionResult.UnknownError -> messageRenderStream.displayMessages(
                PartialState.Error(
                    it.error.toFatalError()
                ), PartialState.Reset
            )
        }

    /**
     * Its own onErrorResumeNext sits after startWith, so a failing query still ends with
     * loading(false), which the shared helper would not emit.
     */
    private fun cardLoadingStream(it: Unit): Observable<PartialState> =
        interactor.queryCard()
            .flatMap { cardLoadingResult(it) }
            .startWith(loadingStream.forceLoading())
            .onErrorResumeNext { e: Throwable -> cardLoadingErrorResult(e) }

    /**
     * The four success-like results only end loading. ErrorResult emits CardQueryFailed, which
     * sets cardQueryError and is followed by Cleared, merged with loading(false).
     */
    private fun cardLoadingResult(it: QueryResult) =
        when (it) {
            QueryResult.Success, QueryResult.QuerySuccess, QueryResult.Pending, QueryResult.Empty -> loadingStream.loading(false)
            is QueryResult.ErrorResult -> messageRenderStream.displayMessages(
                PartialState.CardQueryFailed(
                    it.error
                ), PartialState.Cleared
            ).mergeWith(loadingStream.loading(false))
        }

    /**
     * Runs only when queryCard itself errors, not for ErrorResult values; it emits a fatal Error,
     * then Reset, merged with loading(false).
     */
    private fun cardLoadingErrorResult(e: Throwable): Observable<out PartialState> =
        messageRenderStream.displayMessages(
            PartialState.Error(e.toFatalError()),
            PartialState.Reset
        ).mergeWith(loadingStream.loading(false))

    /**
     * Removal has no loading state; only failures add partial states.
     */
    private fun removeFromGooglePayStream(it: Unit) =
        interactor.removeFromGooglePay().flatMapObservable { removeFromGooglePayResult(it) }.onErrorEmitErrorMessage()

    private fun removeFromGooglePayResult(it: TokenActionResult): Observable<PartialState> =
        when (it) {
            // Success and Cancelled emit nothing, so the view state changes only when the token
            // action fails.
            TokenActionResult.Success, TokenActionResult.Cancelled -> Observable.empty()
            is TokenActionResult.Failed -> messageRenderStream.displayMessages(
                PartialState.Error(
                    it.cause.toFatalError()
                ), PartialState.Reset
            )
        }

    private fun setDefaultInGooglePayStream(it: Unit) =
        interactor.setAsDefaultInGooglePay().flatMapObservable { setDefaultInGooglePayResult(it) }
            .onErrorEmitErrorMessage()

    /**
     * Only a successful set-as-default shows a message, which is followed by
     * GooglePayMessage(null), clearing it.
     */
    private fun setDefaultInGooglePayResult(it: TokenActionResult): Observable<PartialState> =
        when (it) {
            TokenActionResult.Success -> messageRenderStream.displayMessages(
                PartialState.GooglePayMessage(context.getString(R.string.card_details_google_pay_set_default_success_message)),
                PartialState.GooglePayMessage(null)
            )
            // A cancelled action emits nothing.
            TokenActionResult.Cancelled -> Observable.empty()
            is TokenActionResult.Failed -> messageRenderStream.displayMessages(
                PartialState.Error(
                    it.cause.toFatalError()
                ), PartialState.Reset
            )
        }

    private fun onBackClick(it: Unit) = interactor.close()

    /**
     * If changeCardState completes with no result, defaultIfEmpty ends the loading flag. Otherwise
     * changeCardStateResult supplies the states, and the reducer's message or failure branch sets
     * cardStateChangeLoading to false.
     */
    private fun changeCardStateStream(it: Unit): Observable<PartialState> =
        interactor.changeCardState()
            .toObservable()
            .flatMap { changeCardStateResult(it) }
            .defaultIfEmpty(PartialState.StateChangeLoading(false))
            .startWith(PartialState.StateChangeLoading(true))
            .onErrorEmitErrorMessage()

    /**
     * Message and ErrorMessage become view states. NetworkFailure becomes Observable.error, which
     * onErrorEmitErrorMessage in changeCardStateStream then turns into a fatal Error followed by
     * Reset.
     */
    private fun changeCardStateResult(it: CardBlockResult): Observable<PartialState> =
        when (it) {
            is CardBlockResult.Message -> messageRenderStream.displayMessages(
                PartialState.StateChangeResultWithMessage(message = it.message),
                PartialState.DismissCardStateChangeMessage
            )

            is CardBlockResult.ErrorMessage -> messageRenderStream.displayMessages(
                PartialState.StateChangeFailedResult(it.errorMessage), PartialState.Reset
            )

            is CardBlockResult.NetworkFailure -> Observable.error(it.asErrorSupplier())
        }

    /**
     * A string from changeContactlessStatus always means failure, and it is shown through
     * contactlessChangeResult. Finishing without a value only emits
     * ContactlessChangeLoading(false).
     */
    private fun contactlessChangeStream(it: Unit): Observable<PartialState> =
        interactor.changeContactlessStatus()
            .toObservable()
            .flatMap { contactlessChangeResult(it) }
            .defaultIfEmpty(PartialState.ContactlessChangeLoading(false))
            .startWith(PartialState.ContactlessChangeLoading(true))
            .onErrorEmitErrorMessage()

    private fun contactlessChangeResult(it: String) =
        messageRenderStream.displayMessages(
            PartialState.ContactlessChangeFailedResult(it), PartialState.Reset
        )

    /**
     * Pure reducer that returns a copy for every PartialState. Each "Loading" branch for an action
     * also clears cardQueryError, errorMessage and fatalError, so starting a new action hides the
     * previous action's error. Error turns every loading flag off, so no spinner is left running
     * after a fatal failure. CardLoaded also sets cardStateChangeLoading to false, so a reloaded
     * card ends a pending status change.
     */
    private fun viewStateReduce(state: CardDetailsViewState, render: PartialState): CardDetailsViewState =
        when (render) {
            is PartialState.CardLoaded -> state.copy(
                card = render.card,
                cardStateChangeLoading = false
            )
            is PartialState.CardQueryLoading -> if (render.loading)
                // Example: a refresh emits CardQueryLoading(true), which sets the loading flag and
                // wipes all three errors. A later CardQueryLoading(false) only clears the flag and
                // keeps any CardQueryFailed error.
                state.copy(cardQueryLoading = true, cardQueryError = null, errorMessage = null, fatalError = null)
            else
                state.copy(cardQueryLoading = false)

            is PartialState.CardQueryFailed -> state.copy(
                cardQueryLoading = false,
                cardQueryError = render.error
            )
            is PartialState.StateChangeLoading -> state.copy(
                cardQueryError = null,
                cardStateChangeLoading = render.loading,
                cardStateChangeMessage = null,
                errorMessage = null,
                fatalError = null
            )
            is PartialState.StateChangeResultWithMessage -> state.copy(
                cardStateChangeLoading = false,
                cardStateChangeMessage = render.message
            )
            is PartialState.StateChangeFailedResult -> state.copy(
                cardStateChangeLoading = false,
                errorMessage = render.errorMessage
            )
            is PartialState.ContactlessChangeLoading -> state.copy(
                cardQueryError = null,
                contactlessChangeLoading = render.loading,
                errorMessage = null,
                fatalError = null
            )
            is PartialState.ContactlessChangeFailedResult ->
                state.copy(
                    contactlessChangeLoading = false,
                    errorMessage = render.errorMessage
                )
            is PartialState.InternetShoppingChangeLoading -> state.copy(
                cardQueryError = null,
                internetShoppingChangeLoading = render.loading,
                errorMessage = null,
                fatalError = null
            )
            is PartialState.InternetShoppingChangeFailedResult -> state.copy(
                internetShoppingChangeLoading = false,
                errorMessage = render.errorMessage
            )
            is PartialState.MobileContactlessChangeLoading -> state.copy(
                cardQueryError = null,
                mobileContactlessChangeLoading = render.loading,
                errorMessage = null,
                fatalError = null
            )
            is PartialState.MobileContactlessChangeFailedResult -> state.copy(
                mobileContactlessChangeLoading = false,
                errorMessage = render.errorMessage
            )
            // Comes after StateChangeResultWithMessage in the displayMessages pair and clears only
            // the message.
            PartialState.DismissCardStateChangeMessage -> state.copy(cardStateChangeMessage = null)
            is PartialState.DefaultContactlessCardChangeLoading -> state.copy(
                cardQueryError = null,
                defaultContactlessCardChangeLoading = render.loading,
                errorMessage = null,
                fatalError = null
            )
            is PartialState.GooglePayProvisionLoading -> state.copy(
                cardQueryError = null,
                googlePayProvisionLoading = render.loading,
                errorMessage = null,
                fatalError = null
            )
            is PartialState.GooglePayProvisionFailedResult -> state.copy(
                googlePayProvisionLoading = false,
                errorMessage = render.errorMessage
            )
            is PartialState.GooglePayMessage -> state.copy(googlePayMessage = render.message)
            // Cleared and Reset are reduced the same way; both clear all three error fields but
            // leave the loading flags as they are.
            PartialState.Cleared, PartialState.Reset -> state.copy(
                cardQueryError = null,
                errorMessage = null,
                fatalError = null
            )
            is PartialState.DigitizationPossible -> state.copy(digitizationPossible = render.possible)
            is PartialState.Error -> state.copy(
                cardQueryLoading = false,
                cardQueryError = null,
                cardStateChangeLoading = false,
                cardStateChangeMessage = null,
                contactlessChangeLoading = false,
                internetShoppingChangeLoading = false,
                mobileContactlessChangeLoading = false,
                defaultContactlessCardChangeLoading = false,
                googlePayProvisionLoading = false,
                errorMessage = null,
                fatalError = render.error
            )
        }
}
