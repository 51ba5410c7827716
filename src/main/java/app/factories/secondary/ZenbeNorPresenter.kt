package app.factories.secondary

import app.architect.Presenter
import app.factories.transfer2.ZenbeNorView as NearbyAccountsInteractor
import com.belleto.mobile.business.transfer.nearby.NearbyAccount
import io.reactivex.Observable
import app.factories.secondary.ZenbeNorViewState.ZenbeNorEvent as PartialState
import util.withDiffOperator

class ZenbeNorPresenter(
    private val interactor: NearbyAccountsInteractor
) : Presenter<ZenbeNorView, ZenbeNorViewState>() {

    override fun bindIntents() {
        // Back clicks only close the interactor; ignoreElements keeps them from producing a state.
        val backClickStream = createBinding(ZenbeNorView::backClicks)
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

        val sharedAccountChangeRequestStream = createBinding(ZenbeNorView::sharedAccountClicks)
            .doOnNext { interactor.refresh() }
            .ignoreElements()
            .toObservable<PartialState>()

        val accountClicks = createBinding(ZenbeNorView::accountSelections)
            .doOnNext { accountItem ->
                val account = accountItem.account
                interactor.selectAccount(account)
            }
            .ignoreElements()
            .toObservable<PartialState>()

        // Searches once right away and again on every search click
        val searchStream = createBinding(ZenbeNorView::retryClicks)
            .startWith(Unit)
            .switchMap {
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
                        // A failed search also becomes RetryRequested, so one error does not end
                        // the merged stream.
                        PartialState.RetryRequested
                    }
            }

        val viewStates = Observable
            .mergeArray(
                backClickStream,
                sharedAccountStream,
                sharedAccountChangeActiveStream,
                sharedAccountChangeRequestStream,
                accountClicks,
                searchStream
            )
            .scan(ZenbeNorViewState()) { viewModel, event ->
                when (event) {
                    is PartialState.AccountSelected -> viewModel.copy(sharedAccount = event.account)
                    is PartialState.ShareChangeToggled -> viewModel.copy(sharedAccountChangeActive = event.isActive)
                    is PartialState.AccountsLoaded -> viewModel.copy(loading = event.accounts.first.isEmpty(), zenbeNor = event.accounts)
                    is PartialState.Dismissed -> viewModel.copy(loading = true)
                    PartialState.RetryRequested -> viewModel.copy(loading = false, zenbeNor = null)
                }
            }
            .skip(1) // Skip initial view state
        bindViewState(viewStates)
    }

    companion object {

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
