/*
 * Drives the widget configuration screen in one direction. Each view intent and interactor stream
 * becomes a partial update, and all updates are merged and folded by viewStateReduce into one
 * WidgetConfigurationViewState that is bound to the view. Back, complete and preference clicks
 * only trigger interactor calls (refreshing widgets, showing the chosen accounts, updating a
 * preference) and never change state. The list rebuilds from the latest preferences and accounts
 * and is diffed by key.
 */
package app.widget.configuration

import account.selection.AccountSummary
import app.architect.Presenter
import app.core.factory.WidgetUserPreference
import app.loading.Diff
import app.loading.calculateDiffs
import app.widget.configuration.WidgetConfigurationViewState.ViewStateUpdate as PartialState
import app.widget4.WidgetView
import functional.util.QueryResult
import functional.util.QueryResult.ErrorResult
import functional.util.QueryResult.QuerySuccess
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class WidgetConfigurationPresenter(
    private val interactor: WidgetView
) : Presenter<WidgetConfigurationView, WidgetConfigurationViewState>() {

    override fun bindIntents() {
        // startWith(Unit) runs the session query once at start. Each retry click switches to a
        // fresh query and drops the previous one, so only the latest attempt sets loading and
        // error.
        val queryStream = createBinding(WidgetConfigurationView::retryClicks)
            .startWith(Unit)
            .switchMap { queryAccounts(it) }

        // The stored setting keys become the initially selected accounts in the state.
        val initialSelectedAccounts = interactor.observeSettingKeys()
            .toObservable()
            .map(PartialState::AccountsChanged)

        // combineLatest waits until preferences and nodes have both emitted, then rebuilds the
        // whole list whenever either one changes.
        val observeHomeTab = Observables
            .combineLatest(
                interactor.observePreferences(),
                interactor.observeNodes()
            )
            .map { combinePreferencesAndAccounts(it) }

        // Each rebuilt list is diffed against the previous one using key equality, and the items
        // are passed on together with the diff result.
        val listItemsStream = observeHomeTab
            .calculateDiffs(areItemsTheSame = identityComparator)
            .map(::toAccountSummaryState)

        // ignoreElements drops every value, so this stream adds no state to the merge and only
        // runs its side effect.
        val cancelStream = createBinding(WidgetConfigurationView::backClicks)
            .doOnNext { finishConfiguration(it) }
            .ignoreElements()
            .toObservable<PartialState>()

        val selectedAccounts = createBinding(WidgetConfigurationView::selectedAccounts)

        // Completion is enabled only while at least one account is selected; deselecting the last
        // account emits CompletionChanged(false).
        val completionEnabledStream = selectedAccounts.map(::toCompletionEnabledState)

        // Emits the latest selection each time completion is clicked
        val completeStream = selectedAccounts
            .startWith(emptySet<String>())
            .sample(createBinding(WidgetConfigurationView::completeClicks))
            .doOnNext { interactor.showAccounts(accounts = it) }
            .ignoreElements()
            .toObservable<PartialState>()

        // Each value from this binding is passed to updatePreference as a preference type, and
        // none reaches the state.
        val preferenceClicksStream = createBinding(WidgetConfigurationView::accountSelections)
            .doOnNext { type -> interactor.updatePreference(preferenceType = type) }
            .ignoreElements()
            .toObservable<PartialState>()

        // scan starts from a default state, and skip(1) drops that seed. The view's first state
        // therefore comes from the first real update, which the query stream supplies at
        // subscription as LoadingChanged(true).
        val viewStateStream = Observable
            .mergeArray(
                queryStream,
                listItemsStream,
                initialSelectedAccounts,
                completionEnabledStream,
                cancelStream,
                completeStream,
                preferenceClicksStream
            )
            .scan(WidgetConfigurationViewState(), ::viewStateReduce)
            .skip(1)

        bindViewState(viewStateStream)
    }

    private fun viewStateReduce(
        prevState: WidgetConfigurationViewState,
        update: PartialState
    ): WidgetConfigurationViewState {
        // Because this when is returned with no else branch, it must cover every update type, so
        // adding an update type needs a branch here.
        return when (update) {
            is PartialState.LoadingChanged -> {
                // Starting or ending a load clears any earlier error, so a retry hides the old
                // error.
                prevState.copy(
                    accountsQueryError = null,
                    accountsQueryLoading = update.loading
                )
            }
            is PartialState.CompletionChanged -> {
                prevState.copy(completionEnabled = update.completionEnabled)
            }
            is PartialState.ErrorChanged -> {
                // An error also ends loading.
                prevState.copy(
                    accountsQueryError = update.error,
                    accountsQueryLoading = false
                )
            }
            is PartialState.ItemsChanged -> {
                prevState.copy(listItems = update.listItems)
            }
            is PartialState.AccountsChanged -> {
                prevState.copy(
                    initialSelectedAccounts = update.accounts
                )
            }
        }
    }

    companion object {

        private fun toCompletionEnabledState(it: Set<String>): PartialState {
            return PartialState.CompletionChanged(
                completionEnabled = it.isNotEmpty()
            )
        }

        private fun WidgetConfigurationPresenter.queryAccounts(
            it: Unit
        ): Observable<PartialState> {
            // LoadingChanged(true) comes first; the session result then ends loading, or sets the
            // error if it is an ErrorResult.
            return interactor.observeSession()
                .map(::toPartialState)
                .toObservable()
                .startWith(
                    PartialState.LoadingChanged(loading = true)
                )
        }

        private fun toPartialState(
            queryResult: QueryResult
        ): PartialState {
            return when (queryResult) {
                QuerySuccess -> PartialState.LoadingChanged(loading = false)
                is ErrorResult -> PartialState.ErrorChanged(error = queryResult.error)
                // The other outcomes (success under its other name, pending, empty) end loading too.
                else -> PartialState.LoadingChanged(loading = false)
            }
        }

        private fun combinePreferencesAndAccounts(
            preferencesAndAccounts: Pair<List<WidgetUserPreference>, List<AccountSummary>>
        ): List<WidgetConfigurationItem> {
            val (preferences, accounts) = preferencesAndAccounts

            // The starting capacity allows one slot per preference and 1.5 per account to leave
            // room for separators. For example, 2 preferences and 4 accounts give 2 + 6.0, so 8.
            // The list still grows past this if needed.
            val out = ArrayList<WidgetConfigurationItem>((preferences.size + accounts.size * 1.5).toInt())

            // Preferences go in first, so they sit above the grouped accounts.
            preferences.addMappedPreferencesTo(out)
            accounts.addMappedAccountsTo(out)

            return out
        }

        private fun toAccountSummaryState(diff: Diff<WidgetConfigurationItem>): PartialState {
            return PartialState.ItemsChanged(diff.items to diff.diffResult)
        }

        private fun WidgetConfigurationPresenter.finishConfiguration(
            it: Unit
        ) {
            // The Unit from the back click is ignored; going back only refreshes the widgets.
            interactor.refreshWidgets()
        }
    }
}
