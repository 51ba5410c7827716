/*
 * Drives the alias linking screen by merging view intents and interactor data into one stream of
 * partial states, which viewStateReduce folds into AliasLinkingViewState values for the view.
 * Phone number, selected account and the authentication flag feed the displayed info. Linking
 * clicks start a session query whose errors become error state. Account-selection and finish
 * clicks only trigger interactor side effects. PhoneNumberCombiner and the Observe* objects act as
 * function objects for combining sources and picking view streams.
 */
package alias.linking

import app.alias.factory.SessionState
import app.architect.Presenter
import app.loading.MessageDisplayController
import functional.util.QueryResult
import account.selection.AccountSummary
import alias.linking.AliasLinkingViewState.PartialState
import alias.linking.AliasLinkingViewState.PartialState.AccountSelectionRequested
import alias.linking.AliasLinkingViewState.PartialState.InfoLoaded
import alias.linking.AliasLinkingViewState.PartialState.NoChange
import alias.linking.AliasLinkingViewState.PartialState.QueryErrorReceived
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

internal class AliasLinkingPresenter(
    private val interactor: SessionState
) : Presenter<AliasLinkingView, AliasLinkingViewState>() {

    private val resultRelay = MessageDisplayController()

    override fun bindIntents() {
        val phoneNumberStream: Observable<String> =
            interactor.getPhoneNumber().toObservable()

        // Emits a first InfoLoaded once every source has emitted, then a new one whenever any
        // source changes; the authentication flag becomes accountSelectionAvailable.
        val infoStream = Observables
            .combineLatest(
                phoneNumberStream,
                interactor.observeSelectedAccount(),
                interactor.observeAuthenticated(),
                PhoneNumberCombiner()
            )

        val accountSelectionRequestStream = with(ObserveAccountSelectionRequests.bindingWith(this)) {
            // This stream exists only for the side effect: ignoreElements drops the Unit items, so
            // it adds no partial states, only its completion or error.
            doOnNext { handleInfoRequest(it) }
                .ignoreElements()
                .toObservable<PartialState>()
        }

        val submissionStream = with(ObserveLinkingRequests.bindingWith(this)) {
            // switchMap drops the previous query stream when a new linking click arrives, so only
            // the latest request updates the state.
            switchMap { handleAccountSelectionRequest(it) }
        }

        val finishStream = with(ObserveFinishRequests.bindingWith(this)) {
            doOnNext { handleFinishRequest(it) }
                .ignoreElements()
                .toObservable<PartialState>()
        }

        val uiEventStream: Observable<PartialState> = Observable.merge(
            infoStream,
            accountSelectionRequestStream,
            submissionStream,
            finishStream
        )

        // scan emits its seed AliasLinkingViewState() first; skip(1) drops it so the view receives
        // only states produced by an event, such as the first InfoLoaded.
        uiEventStream
            .scan(AliasLinkingViewState(), ::viewStateReduce)
            .skip(1)
            .bindViewState(with = this)
    }

    /**
     * Ignores the click value and only asks the interactor to log out.
     */
    private fun handleInfoRequest(r: Unit) {
        interactor.logout()
    }

    /**
     * Emits AccountSelectionRequested first, which sets loading and clears any error, then
     * whatever mapQueryResult derives from the session result.
     */
    private fun handleAccountSelectionRequest(it: Unit): Observable<PartialState> {
        return interactor.observeSession()
            .toObservable()
            .flatMap { mapQueryResult(it) }
            .startWith(PartialState.AccountSelectionRequested)
    }

    /**
     * Success and any other result add nothing; an ErrorResult is handed to resultRelay together
     * with QueryErrorReceived and NoChange, the latter clearing the error in the reducer.
     */
    private fun mapQueryResult(queryResult: QueryResult): Observable<PartialState> {
        return when (queryResult) {
            QueryResult.QuerySuccess -> Observable.empty()

            is QueryResult.ErrorResult -> resultRelay
                .messageDisplayStream2<PartialState>(
                    PartialState.QueryErrorReceived(queryResult.error),
                    PartialState.NoChange
                )

            else -> Observable.empty()
        }
    }

    private fun handleFinishRequest(r: Unit) {
        interactor.exitApp()
    }

    private fun viewStateReduce(
        state: AliasLinkingViewState,
        partial: PartialState
    ): AliasLinkingViewState {
        // Each partial touches only its own fields: InfoLoaded keeps loading and queryError,
        // AccountSelectionRequested sets loading and clears the error, QueryErrorReceived stops
        // loading and stores the error, and NoChange only clears the error.
        return when (partial) {
            is InfoLoaded -> state.copy(
                phoneNumber = partial.phoneNumber,
                selectedAccount = partial.selectedAccount,
                accountSelectionAvailable = partial.accountSelectionAvailable
            )

            AccountSelectionRequested -> state.copy(
                loading = true,
                queryError = null
            )

            is QueryErrorReceived -> state.copy(
                loading = false,
                queryError = partial.error
            )

            NoChange -> state.copy(queryError = null)
        }
    }

    private class PhoneNumberCombiner :
        (String, AccountSummary, Boolean) -> InfoLoaded {

        override fun invoke(
            t1: String,
            t2: AccountSummary,
            t3: Boolean
        ): InfoLoaded {
            return InfoLoaded(
                phoneNumber = t1,
                selectedAccount = t2.toLinkableAccount(),
                accountSelectionAvailable = t3
            )
        }
    }

    private object ObserveAccountSelectionRequests : (AliasLinkingView) -> Observable<Unit> {
        override fun invoke(p1: AliasLinkingView): Observable<Unit> {
            return p1.observeAccountSelectionRequests()
        }
    }

    private object ObserveFinishRequests : (AliasLinkingView) -> Observable<Unit> {
        override fun invoke(p1: AliasLinkingView): Observable<Unit> {
            return p1.observeFinishRequests()
        }
    }

    private object ObserveLinkingRequests : (AliasLinkingView) -> Observable<Unit> {
        override fun invoke(p1: AliasLinkingView): Observable<Unit> {
            return p1.observeLinkingRequests()
        }
    }
}
