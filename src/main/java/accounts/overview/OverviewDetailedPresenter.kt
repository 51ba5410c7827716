/*
 * Drives the detailed accounts overview screen. bindView merges view actions, interactor streams
 * and plugin streams into one stream of partial state changes. scan folds those changes into
 * OverviewDetailedViewState, which is handed to bindViewState. Actions that only cause side
 * effects call the interactor or the plugin view model in doOnNext, then drop their items so they
 * add no state. Messages pass through requestQueue together with a null MessageChange. The account
 * id from initialData seeds the selected account until a back click resets it.
 */
package accounts.overview

import account.selection.Account
import accounts.overview.OverviewDetailedViewState.ViewStateChange as PartialState
import accountselection.AccountSelectionEvent
import accountselection.AccountSelectionViewModel
import app.architect.Presenter
import app.listplugin.ListPluginMessage
import app.listplugin.ListPluginPresenter
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginPresenter
import app.loading.MessageDisplayController
import app.overview.accounts.OverviewAccountsPresenter
import app.overview.accounts.OverviewDetailedAccounts
import com.jakewharton.rxrelay2.PublishRelay
import functional.util.Absent
import functional.util.optionalOf
import io.reactivex.Observable
import io.reactivex.ObservableSource
import overview.OverviewText
import overview.toTextModel

/**
 * pluginPresenters pairs each PluginPresenter with an Int, and together with stateStore it
 * satisfies ListPluginPresenter.
 */
class OverviewDetailedPresenter(

    private val interactor: OverviewAccountsPresenter,
    private val pluginActions: AccountSelectionViewModel,
    private val initialData: OverviewDetailedInitialData,

    private val listPluginListener: ListPluginViewStateStore,
    override val pluginPresenters: List<Pair<PluginPresenter, Int>>

) : Presenter<OverviewDetailedView, OverviewDetailedViewState>(), ListPluginPresenter {

    /**
     * stateStore and observeStateStore return the same listPluginListener; onPluginEvent emits
     * text messages into it.
     */
    override val stateStore get() = listPluginListener; fun observeStateStore(): ListPluginViewStateStore {
        return listPluginListener
    }

    /**
     * A single controller shared by onOverviewMessage and the account-selection stream, so both
     * route messages through it.
     */
    private val requestQueue = MessageDisplayController()
    /**
     * Passed to observeWithRelay and also merged into the full-refresh trigger, so anything it
     * emits causes a full refresh.
     */
    private val generalErrorRetrySubject = PublishRelay.create<Unit>()

    override fun bindView() {

        // mergeArray subscribes to every source together and forwards items as they arrive,
        // whatever their argument order.
        val viewStateStream = Observable.mergeArray(

            loadingStates().map { PartialState.LoadingChange(it) },
            combinedPluginStates().map { PartialState.PluginStatesChange(it) },
            interactor.observeDetailedAccounts().map { it.toPartialAccounts() },

            action(OverviewDetailedView::observeIbanCopies).doOnNext {
                // ignoreElements().toObservable() keeps the subscription for the side effect but
                // emits no partial state; the same pattern recurs below.
                interactor.showStatement(it)
            }.ignoreElements().toObservable(),

            interactor.observeAccounts().map { account -> account.toSelectedAccountState() },
            action(OverviewDetailedView::observeBackClicks).map {
                // Each back click becomes ResetChange, which clears the initial selected account
                // id.
                it.toInitialSelectionResetState()
            },
            pluginActions.observeMessages().doOnNext { onPluginEvent(it) }
                .ignoreElements().toObservable(),
            messages().switchMap { onOverviewMessage(it) },

            observeWithRelay(action(OverviewDetailedView::observeAccountSelections),
                requestQueue, generalErrorRetrySubject,
                PartialState.MessageChange(null)
            ),

            Observable.merge(
                action(OverviewDetailedView::observeCurrencyClicks),
                interactor.observeRefresh(),
                generalErrorRetrySubject
            ).withFullRefresh<PartialState>(),

            action(OverviewDetailedView::observeCreditLimitClicks).doOnNext { onLoadOlderItemsRequest(it) }
                .ignoreElements().toObservable(),

            pluginActions.observeLoading().map { PartialState.HasMoreChange(it) },

            action(OverviewDetailedView::observeAccountIdClicks).doOnNext {
                // Account id clicks open account details.
                interactor.showAccountDetails(it)
            }.ignoreElements().toObservable(),
            action(OverviewDetailedView::observeAccountNameClicks).doOnNext {
                // Account name clicks open the savings goal.
                interactor.showSavingsGoal(it)
            }.ignoreElements().toObservable(),
            action(OverviewDetailedView::observeSelectedAccountId).doOnNext {
                // The selected account id is passed on to showTransferTo.
                interactor.showTransferTo(it)
            }.ignoreElements().toObservable(),
            action(OverviewDetailedView::observeRefreshes).switchMapCompletable { onToolbarClick(it) }
                .toObservable(),

            action(OverviewDetailedView::observeAddAccountClicks).doOnNext {
                // Add-account clicks end in interactor.onStart via the onBackClick extension.
                it.onBackClick()
            }.ignoreElements().toObservable()
        )
            .scan(OverviewDetailedViewState(initialSelectedAccountId = optionalOf(initialData.accountId)))
            { previousViewState: OverviewDetailedViewState, viewStateChange: PartialState ->
                when (viewStateChange) {
                    is PartialState.LoadingChange -> {
                        // Each branch copies only its own field, so values set by earlier changes
                        // carry over into the next state.
                        previousViewState.copy(
                            loading = viewStateChange.isLoading
                        )
                    }
                    // ResetChange is matched by equality, not by type, because it is a single
                    // object.
                    PartialState.ResetChange -> {
                        // Absent stops the initial account id from applying again after the user
                        // goes back.
                        previousViewState.copy(
                            initialSelectedAccountId = Absent
                        )
                    }
                    is PartialState.SelectAccountChange -> {
                        previousViewState.copy(
                            selectedAccount = viewStateChange.selectedAccount
                        )
                    }
                    is PartialState.AccountsChange -> {
                        previousViewState.copy(
                            accounts = viewStateChange.accounts
                        )
                    }
                    is PartialState.PluginStatesChange -> {
                        previousViewState.copy(
                            pluginStates = viewStateChange.pluginStates
                        )
                    }
                    is PartialState.HasMoreChange -> {
                        previousViewState.copy(
                            hasMoreToLoad = viewStateChange.isHasMoreToLoad
                        )
                    }
                    is PartialState.MessageChange -> previousViewState.copy(
                        message = viewStateChange.message
                    )
                }
            }.skip(1)
        // scan emits its seed first; skip(1) drops that seed, so only states produced by a change
        // reach bindViewState.
        bindViewState(viewStateStream)
    }

    /**
     * Only OverviewText events are handled, and only when toTextModel returns non-null; other
     * events are ignored.
     */
    private fun onPluginEvent(event: AccountSelectionEvent) {
        when (event) {
            is OverviewText -> event.toTextModel()?.let {
                observeStateStore().emitMessage(it)
            }
        }
    }

    /**
     * Called through switchMap, so a new message drops the subscription to the previous display
     * stream.
     */
    private fun onOverviewMessage(viewState: ListPluginMessage): ObservableSource<PartialState> {
        val message = PartialState.MessageChange(viewState)
        return requestQueue.displayMessages(message, PartialState.MessageChange(null))
    }

    /**
     * The Unit is unused; credit limit clicks only tell pluginActions that the selection changed.
     */
    private fun onLoadOlderItemsRequest(unit: Unit) {
        pluginActions.notifySelectionChanged()
    }

    /**
     * switchMapCompletable disposes the previous completable when another refresh arrives.
     */
    private fun onToolbarClick(
        unit: Unit
    ) = interactor.completable()

    /**
     * No image is passed, so a selected savings account gets a null imageUri.
     */
    private fun Account.toSelectedAccountState() =
        PartialState.SelectAccountChange(this.toAccountOverview())

    private fun OverviewDetailedAccounts.toPartialAccounts() =
        PartialState.AccountsChange(accounts.map {
            // Each account's image is looked up in savingsGoalImages by its accountId.
            it.toAccountOverview(savingsGoalImages[it.accountId])
        })

    /**
     * Ignores the Unit and only calls interactor.onStart.
     */
    private fun Unit.onBackClick() {
        interactor.onStart()
    }

    /**
     * The Unit is ignored; every call gives the same ResetChange.
     */
    private fun Unit.toInitialSelectionResetState() = PartialState.ResetChange
}
