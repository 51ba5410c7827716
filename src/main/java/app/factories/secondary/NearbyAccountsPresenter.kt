/*
 * Turns view intents and interactor streams into NearbyAccountsViewState. Back clicks,
 * shared-account clicks and account selections only trigger interactor calls and emit no state.
 * Interactor messages and loading flags become partial states. A search stream loads accounts and
 * turns them into items paired with a diff result. All streams are merged and folded by scan into
 * one state, which is bound to the view.
 */
package app.factories.secondary

import app.architect.Presenter
import app.factories.transfer2.NearbyAccountsView as NearbyAccountsInteractor
import com.belleto.mobile.business.transfer.nearby.NearbyAccount
import io.reactivex.Observable
import app.factories.secondary.NearbyAccountsViewState.NearbyAccountsEvent as PartialState
import util.withDiffOperator

class NearbyAccountsPresenter(
    private val interactor: NearbyAccountsInteractor
) : Presenter<NearbyAccountsView, NearbyAccountsViewState>() {

    override fun bindIntents() {
        // Side-effect only: ignoreElements drops each click after interactor.close(), so this
        // stream contributes no partial state, only completion or error.
        val backClickStream = createBinding(NearbyAccountsView::backClicks)
            .doOnNext { interactor.close() }
            .ignoreElements()
            .toObservable<PartialState>()

        val sharedAccountStream = interactor
            .observeMessage()
            .map { sharedAccount ->
                PartialState.AccountSelected(account = sharedAccount)
            }

        val sharedAccountChangeActiveStream = interactor
            .observeLoading()
            .map { isActive ->
                PartialState.ShareChangeToggled(isActive = isActive)
            }

        val sharedAccountChangeRequestStream = createBinding(NearbyAccountsView::sharedAccountClicks)
            .doOnNext { interactor.refresh() }
            .ignoreElements()
            .toObservable<PartialState>()

        val accountClicks = createBinding(NearbyAccountsView::accountSelections)
            .doOnNext { accountItem ->
                val account = accountItem.account
                interactor.selectAccount(account)
            }
            .ignoreElements()
            .toObservable<PartialState>()

        // Searches once right away and again on every search click
        val searchStream = createBinding(NearbyAccountsView::retryClicks)
            .startWith(Unit)
            .switchMap {
                // switchMap drops the previous search when a new retry click arrives. The inner
                // stream emits Dismissed first, which sets loading to true, then AccountsLoaded
                // for each list, and finally RetryRequested when the account stream completes.
                interactor
                    .observeAccounts()
                    .map { it.toAccountItems() }
                    .withDiffOperator(
                        valueComparator = sameAccountComparator
                    )
                    .map<PartialState> { (accounts, diffResult) ->
                        PartialState.AccountsLoaded(accounts to diffResult)
                    }
                    .startWith(PartialState.Dismissed)
                    .concatWith(Observable.just(PartialState.RetryRequested))
                    .onErrorReturn {
                        // An error is replaced by RetryRequested, which ends the inner stream
                        // without propagating the error, so the merged state stream keeps running.
                        PartialState.RetryRequested
                    }
            }

        // Each event yields a copy of the previous state. For AccountsLoaded, loading stays true
        // while the loaded list is empty; an empty emission followed by a two-item one sets
        // loading to true and then to false.
        val viewStates = Observable
            .mergeArray(
                backClickStream,
                sharedAccountStream,
                sharedAccountChangeActiveStream,
                sharedAccountChangeRequestStream,
                accountClicks,
                searchStream
            )
            .scan(NearbyAccountsViewState()) { viewModel, event ->
                when (event) {
                    is PartialState.AccountSelected -> viewModel.copy(sharedAccount = event.account)
                    is PartialState.ShareChangeToggled -> viewModel.copy(sharedAccountChangeActive = event.isActive)
                    is PartialState.AccountsLoaded -> viewModel.copy(loading = event.accounts.first.isEmpty(), nearbyAccounts = event.accounts)
                    is PartialState.Dismissed -> viewModel.copy(loading = true)
                    // Clears the shown list and stops loading once a search ends or fails.
                    PartialState.RetryRequested -> viewModel.copy(loading = false, nearbyAccounts = null)
                }
            }
            .skip(1) // Skip initial view state
        bindViewState(viewStates)
    }

    companion object {

        /**
         * Keys each item by nearbyDeviceId, which sameAccountComparator compares to match items
         * across successive lists.
         */
        private fun List<NearbyAccount>.toAccountItems(): List<NearbyAccountItem> {
            return map { account ->
                NearbyAccountItem(
                    sharedDevice = account.nearbyDeviceId,
                    account = account,
                    subtitle = account.obfuscatedIban
                )
            }
        }

    }

}
