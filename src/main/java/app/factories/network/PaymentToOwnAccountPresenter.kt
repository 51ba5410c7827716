/*
 * Drives the pay-to-own-account screen by merging several input and data streams into one view
 * state. Each stream yields partial states. A scan folds them, in arrival order, through
 * viewStateReduce, starting from a default state. The interactor supplies the selected account,
 * all accounts, balances, the funds check and payment results. The presenter reports cancel,
 * account changes and payment execution back to it.
 */
package app.factories.network

import app.architect.Presenter
import app.di.payments.PaymentResult
import app.factories.network.PaymentToOwnAccountViewState.ViewState as PartialState
import app.main.injection.formatAmountWithCurrency
import functional.util.right
import app.transfer2.fromAccount
import account.selection.Account
import account.selection.Balance
import app.domain.MonetaryValue
import app.domain.Money
import business.ownaccount.PaymentToOwnAccountInteractor
import b40.Observable
import io.reactivex.ObservableSource
import b50.Observables
import java.math.BigDecimal

class PaymentToOwnAccountPresenter(
        private val interactor: PaymentToOwnAccountInteractor
) : Presenter<OwnAccountAmountView, PaymentToOwnAccountViewState>() {

    override fun bindIntents() {
        val cancelClickStream = createBinding(OwnAccountAmountView::confirmClicks)
                .Q { cancelClick() }
                .s0()
                .K<PartialState>()

        // The currency is read once at bind time and used for every balance lookup below.
        val currency = interactor.getSupportedCurrency()
        // Emits only after all three sources have emitted, then again on any change. Example:
        // selected account A, currency EUR, balances A/EUR 10 and A/USD 5; the ready state shows
        // 10 EUR.
        val accountsStream = Observables.combineLatest(
                interactor.getSelectedAccount(),
                interactor.accountsStream,
                interactor.getBalances()
        ) { selectedAccount: Account, accounts: List<Account>, balances: List<Balance> ->
            PartialState.Ready(
                    selectedAccountName = selectedAccount.displayName,
                    selectedAccountAvailableFunds = balances.forAccount(selectedAccount.accountId, currency),
                    allAccounts = accounts.map {
                        // An account is marked selected when its id equals the selected account's
                        // id, and its balance is shown as a formatted amount in the supported
                        // currency.
                        it.fromAccount(
                                it.accountId == selectedAccount.accountId,
                                balances
                                        .forAccount(it.accountId, currency)
                                        .formatAmountWithCurrency()
                        )
                    }
            )
        }

        val accountChangeStream = createBinding(OwnAccountAmountView::accountIdChanges)
                .X0(1)
                .Q { interactor.onAccountSelected(it) }
                .s0()
                .K<PartialState>()

        val inputValidationStream = Observables
                .a(
                        interactor.getSelectedAccount(),
                        createBinding(OwnAccountAmountView::amountInputChanges)
                )
                .j1 { validateAmount(it) }

        val transferRequestStream = createBinding(OwnAccountAmountView::availableFundsChanges)
                .Q { interactor.executePayment(it) }
                .w0 { mapTransferClick(it) }

        // Payment results are mapped one by one through mapPaymentResult.
        val paymentExecutionResultStream = b40.o_2.from(interactor.getPaymentResults())
                .j1 { mapPaymentResult(it) }

        // The merge imposes no order between the streams, so partial states reach the reducer in
        // whatever order they are emitted.
        val viewStates = Observable
                .mergeArray(
                        cancelClickStream,
                        accountsStream,
                        accountChangeStream,
                        inputValidationStream,
                        transferRequestStream,
                        paymentExecutionResultStream
                )
                .scan(
                        PaymentToOwnAccountViewState(),
                        { viewState, partialState -> viewStateReduce(viewState, partialState) }
                )
                .skip(1)

        bindViewState(viewStates)
    }

    // Falls back to a zero amount in the given currency when no balance matches.
    private inline fun List<Balance>.forAccount(accountId: String, currency: String): Money =
            firstOrNull { it.accountId == accountId && it.currency == currency }?.amount
                    ?: MonetaryValue(BigDecimal.ZERO, currency)

    private fun cancelClick() {
        interactor.onCancelClicked()
    }

    /**
     * The funds check runs against the currently selected account's id, and its outcome becomes a
     * Loading partial state.
     */
    private fun validateAmount(accountAndAmount: Pair<Account, BigDecimal>): ObservableSource<out PartialState> {
        val (selectedAccount, inputAmount) = accountAndAmount

        return b40.w_2.from(interactor.hasSufficientFunds(selectedAccount.accountId, inputAmount))
                .A { PartialState.Loading(it) }
                .T()
    }

    private fun mapTransferClick(amount: BigDecimal): PartialState {
        return PartialState.Empty
    }

    /**
     * Only Fail and NetworkError yield a Failure state. Fail shows just the first error's
     * localized message, or an empty list when there are no errors.
     */
    private fun mapPaymentResult(result: PaymentResult): ObservableSource<out PartialState> {
        return when (result) {
            is PaymentResult.Success -> Observable.V()
            is PaymentResult.NeedsAcceptance -> Observable.V()
            is PaymentResult.Fail -> Observable.just(PartialState.Failure(result.errors
                    .firstOrNull()
                    ?.let { listOf(it.localizedErrorMessage).right() }
                    ?: emptyList<String>().right()))

            is PaymentResult.NetworkError -> Observable.just(PartialState.Failure(result.error))
        }
    }

    /**
     * Each change updates only its own fields and keeps the rest. Ready replaces the account
     * fields but leaves the loading and error fields as they were. Empty sets loading and clears
     * both errors. Failure and FatalError clear loading.
     */
    private fun viewStateReduce(
            viewState: PaymentToOwnAccountViewState,
            change: PartialState
    ): PaymentToOwnAccountViewState = when (change) {
        PartialState.Empty -> viewState.copy(loading = true, error = null, fatalError = null)
        is PartialState.Ready -> viewState.copy(
                allAccounts = change.allAccounts,
                selectedAccountName = change.selectedAccountName,
                selectedAccountAvailableFunds = change.selectedAccountAvailableFunds
        )
        is PartialState.Loading -> viewState.copy(inputValid = change.loading2, error = null, fatalError = null)
        is PartialState.Failure -> viewState.copy(loading = false, error = change.error)
        is PartialState.FatalError -> viewState.copy(loading = false, fatalError = change.fatalError2)
    }
}
