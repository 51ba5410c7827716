/*
 * Builds the widget preferences state from streams that come from the view and the AgreementsApi.
 * Account loading, selected accounts and the combined preference and account item list each map to
 * a partial update. Back clicks, preference clicks and account selections trigger interactor
 * calls. All of these streams are combined and folded with scan into one
 * WidgetPreferencesViewState, which is bound to the view.
 */
package widget.preferences

import app.agreements.api.AgreementsApi
import app.architect.Presenter
import app.loading.calculateDiffs
import app.widget.configuration.WidgetConfigurationItem
import app.widget.configuration.addMappedAccountsTo
import app.widget.configuration.addMappedPreferencesTo
import app.widget.configuration.identityComparator
import functional.util.QueryResult
import b40.Observable
import io.reactivex.rxkotlin.Observables
import widget.preferences.WidgetPreferencesViewState.WidgetPreferencesUpdate as PartialState

class WidgetPreferencesPresenter(
      private val interactor: AgreementsApi
) : Presenter<WidgetPreferencesView, WidgetPreferencesViewState>() {

      override fun bindIntents() {
            // Accounts are queried once on start and again on every retry click
            val initialUpdate = Observable.just(Unit)
            // Retry clicks come from the screen's error retry button.
            val retryUpdate = createBinding(WidgetPreferencesView::observeRetryClicks)

            val loadAccounts = Observable.x0(initialUpdate, retryUpdate)
                  .j1 {
                        interactor.observeSession()
                              .A { queryResult ->
                                    when (queryResult) {
                                          // QuerySuccess is compared as a single object, while
                                          // ErrorResult is type-checked so that its error can be
                                          // read.
                                          QueryResult.QuerySuccess -> PartialState.AccountsLoadingUpdate(false)
                                          is QueryResult.ErrorResult -> PartialState.AccountsQueryErrorUpdate(queryResult.error)
                                          // The other outcomes (success under its other name, pending, empty) end loading too.
                                          else -> PartialState.AccountsLoadingUpdate(false)
                                    }
                              }
                              .T()
                              .a1(PartialState.AccountsLoadingUpdate(true))
                  }

            // The interactor's setting keys become SelectedAccountsUpdate, which the reducer
            // stores as initialSelectedAccounts.
            val initialSelectedAccounts = interactor.observeSettingKeys()
                  .T()
                  .map { selectedAccounts -> PartialState.SelectedAccountsUpdate(selectedAccounts) }

            // combineLatest recomputes the list whenever preferences or nodes emit, but only after
            // each has emitted at least once.
            val preferencesWithAccounts = Observables.combineLatest(interactor.observePreferences(), interactor.observeNodes())
                  .map<List<WidgetConfigurationItem>> { (preferences, accounts) ->
                        val mappedPreferences = preferences.size
                        val tempAccounts = accounts.size
                        // The capacity is only a size hint. With 4 preferences and 10 accounts it
                        // is (4 + 15.0).toInt() = 19; the fraction is truncated, and the ArrayList
                        // still grows if the helpers add more items.
                        val mappedAccounts = tempAccounts * 1.5
                        val list: ArrayList<WidgetConfigurationItem> =
                              ArrayList((mappedPreferences + mappedAccounts).toInt())
                        preferences.addMappedPreferencesTo(list)
                        accounts.addMappedAccountsTo(list)
                        list
                  }

            // identityComparator decides which old and new items count as the same row. Each diff
            // is passed on as a pair of the item list and its diff result.
            val listItemsUpdate = preferencesWithAccounts.calculateDiffs(
                  areItemsTheSame = identityComparator
            ).map { diff -> PartialState.ListItemsUpdate(diff.items to diff.diffResult) }

            // Back clicks only clear the interactor cache; ignoreElements drops them, so this
            // stream adds no state.
            val closeUpdate = createBinding(WidgetPreferencesView::observeBackClicks)
                  .doOnNext { interactor.clearCache() }
                  .ignoreElements()
                  .toObservable<PartialState>()

            // Each emitted set of selected accounts is passed to requestAgreement, and its result
            // goes through K to join the PartialState streams.
            val selectedAccountsUpdate = createBinding(WidgetPreferencesView::observeSelectedAccounts)
                  .b0 { selectedAccounts ->
                        interactor.requestAgreement(selectedAccounts).K<PartialState>()
                  }

            // Each preference click is forwarded to updatePreference as a side effect, and the
            // stream adds no state.
            val preferenceClicks = createBinding(WidgetPreferencesView::observePreferenceClicks)
                  .doOnNext { preferenceType -> interactor.updatePreference(preferenceType) }
                  .ignoreElements()
                  .toObservable<PartialState>()

            // The reducer below handles four update kinds. An error sets loading to false, and a
            // loading update clears any earlier error. For example, AccountsQueryErrorUpdate
            // followed by AccountsLoadingUpdate(true) leaves accountsQueryError null and
            // accountsQueryLoading true, so a retry swaps the error views for the loader.
            val updates = Observable.mergeArray<PartialState>(
                  loadAccounts, listItemsUpdate, initialSelectedAccounts,
                  selectedAccountsUpdate, closeUpdate, preferenceClicks
            )

            // The seed state itself is skipped, only reduced states reach the view
            val viewStateBinding = updates.scan(WidgetPreferencesViewState()) { accumulator, producer ->
                  when (producer) {
                        is PartialState.AccountsQueryErrorUpdate -> accumulator.copy(accountsQueryError = producer.error, accountsQueryLoading = false)
                        is PartialState.AccountsLoadingUpdate -> accumulator.copy(accountsQueryError = null, accountsQueryLoading = producer.loading)
                        is PartialState.ListItemsUpdate -> accumulator.copy(listItems = producer.listItems)
                        is PartialState.SelectedAccountsUpdate -> accumulator.copy(initialSelectedAccounts = producer.accounts)
                  }
            }.skip(1L)

            bindViewState(viewStateBinding)
      }

}
