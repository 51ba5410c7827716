/*
 * Builds the view-state stream for a preview of the user's own accounts and turns account,
 * repayment and see-all clicks into interactor calls. initViewStates is the entry point: it merges
 * five streams into one and passes it to setViewStateObservable. Account lists from
 * interactor.observeRecipients go through mapOwnAccounts, which either lists every account in
 * detail or wraps at most three in one preview item. A refresh stream from listener is routed
 * through createAccountSelectionStream, and the three click streams are typed to the same element
 * type so that all five fit in one mergeArray.
 */
package app.di2

import account.selection.AccountSummary
import android.app.Application
import app.di.transfer.LoanOffersView
import app.listplugin.ListPluginViewStateStore
import app.listplugin.ViewStatePresenter
import app.listplugin.observeQueryResult
import app.transfer2.R
import com.belleto.mobile.business.account.AccountType2
import io.reactivex.Observable

class TransferOwnAccountsInteractor(
        val context: Application,
        val interactor: LoanOffersView,
        val showAllAccounts: Boolean,
        val listener: ListPluginViewStateStore

) : ViewStatePresenter<OwnAccountsPreviewContract, TransferOwnAccountsViewState>() {

    /**
     * With showAllAccounts set, each account becomes its own detailed item. Otherwise the result
     * is one preview item holding at most the first three accounts, or an empty list when there
     * are none. In both branches the credit flag is true only for AccountType2.CREDIT.
     */
    private fun mapOwnAccounts(
            ownAccounts: List<AccountSummary>
    ): List<TransferOwnAccountsViewState> = when {
        showAllAccounts -> {
            ownAccounts.map {
                TransferOwnAccountsViewState.TransferOwnAccountsDetailedViewState(
                        it.accountId, it.customer.name, it.customer.isBusinessCustomer(),
                        it.defaultLabel,
                        it.label,
                        it.balancesSummary,
                        it.accountType == AccountType2.CREDIT
                )
            }
        }
        else -> {
            // Example: five accounts give the first three and showMoreAccounts = true. Exactly
            // three accounts give all three and false, because the test is <= 3.
            val (accountsToShow, showMoreAccounts) = when {
                ownAccounts.size <= 3 -> ownAccounts to false
                else -> ownAccounts.subList(0, 3) to true
            }

            // takeIf yields null for an empty list, so the elvis below returns emptyList() instead
            // of a preview item with no accounts in it.
            accountsToShow.takeIf(List<AccountSummary>::isNotEmpty)?.let {
                listOf(
                        TransferOwnAccountsViewState.TransferOwnAccountsPreviewViewState(
                                it.map {
                                    TransferOwnAccountsViewState.TransferOwnAccountsDetailedViewState(
                                            it.accountId,
                                            it.customer.name,
                                            it.customer.isBusinessCustomer(),
                                            it.defaultLabel,
                                            it.label,
                                            it.balancesSummary,
                                            it.accountType == AccountType2.CREDIT
                                    )
                                },
                                showMoreAccounts
                        )
                )
            } ?: emptyList()
        }
    }

    /**
     * The Unit parameter is unused; it exists only so this method fits the method reference passed
     * in initViewStates.
     */
    private fun createAccountSelectionStream(
            unit: Unit
    ): Observable<List<TransferOwnAccountsViewState>> = interactor.loadCustomer()
            .observeQueryResult(listener)

    /**
     * Called with the clicked account id. It passes that id and the prefilled-description string
     * resource to interactor.showErrorDialog.
     */
    private fun prefillAccountDescription(accountId: String) {
        interactor.showErrorDialog(accountId,
                context.getString(R.string.payment_between_own_accounts_prefilled_description))
    }

    /**
     * The Unit parameter is unused; a see-all click only calls interactor.hideLoading.
     */
    private fun onSeeAllClicked(unit: Unit) {
        interactor.hideLoading()
    }

    override fun initViewStates() {
        val ownAccountsStream = b40.o_2.from(interactor.observeRecipients())
                .w0 { accounts -> mapOwnAccounts(accounts) }
        val queryStream = listener
                .fullRefreshStream()
                .j1(this::createAccountSelectionStream)

        // The type argument given to K is the list element type shared by the other sources, which
        // mergeArray needs so that it can accept this stream.
        val prefillStream = intent(OwnAccountsPreviewContract::observeAccountClicks)
                .Q(this::prefillAccountDescription)
                .s0()
                .K<List<TransferOwnAccountsViewState>>()

        val creditRepaymentStream = intent(OwnAccountsPreviewContract::observeCreditRepaymentClicks)
                .Q { interactor.navigateTo(it) }
                .s0()
                .K<List<TransferOwnAccountsViewState>>()

        val seeAllStream = intent(OwnAccountsPreviewContract.SeeAllView::observeSeeAllClicks)
                .Q { this.onSeeAllClicked(it) }
                .s0()
                .K<List<TransferOwnAccountsViewState>>()

        // mergeArray does not order its sources: each one emits independently into the single
        // view-state stream.
        setViewStateObservable(
                Observable.mergeArray(
                        ownAccountsStream,
                        queryStream,
                        prefillStream,
                        creditRepaymentStream,
                        seeAllStream
                )
        )
    }

}
