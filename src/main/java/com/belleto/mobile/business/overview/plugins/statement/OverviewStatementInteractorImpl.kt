/*
 * Builds the statement screen's data stream and its query actions for the current account
 * selection: either one account, or all of the selected customer's accounts when no account is
 * selected. observeStatementData switches on each selection and combines three sources into
 * OverviewStatementData: a transaction stream, a boolean stream and a completion relay.
 * queryNewTransactions and queryOlderTransactions each read the current selection once and call
 * the matching repository method. When a new-transactions query ends, the selection is recorded in
 * initialQueryDoneMap and the relay fires, which makes the data stream recompute. The remaining
 * listener methods only forward to route().
 */
package com.belleto.mobile.business.overview.plugins.statement

import account.selection.Account
import account.selection.AccountService
import accountselection.AccountSelection
import accountselection.AccountSelectionView
import app.router.PluginNode
import app.router.ResultMapper
import app.router.RouterInteractor
import com.jakewharton.rx.replayingShare
import app.pubsub.BehaviorRelay
import functional.util.Optional
import functional.util.getOrElse
import functional.util.map
import functional.util.QueryResult
import functional.util.toOptional
import app.factories.core3.SelectedCustomer
import app.feature3.FeatureRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.CopyOnWriteArraySet
import app.factory.search.Refreshable as TransactionListener
import app.factory.transactiondetails.OverviewListener
import app.factory.transactiondetails.OverviewView
import overview.statement.OverviewStatementData
import overview.statement.OverviewStatementInteractor
import overview.statement.OverviewStatementPresenter
import overview.statement.OverviewStatementView
import app.overview4.EnrichedTransaction
import app.overview4.PaymentRepository
import app.overview3.Refreshable
import app.payments.di.TransactionRepository
import app.payments.di.TransactionSource
import app.di.transactions2.BaseView

class OverviewStatementInteractorImpl(
    accountRepository: AccountService,
    featureRepository: FeatureRepository,
    internal val overviewRepository: PaymentRepository,
    private val transactionRepository: TransactionRepository,
    private val pluginActions: AccountSelectionView,
    internal val selectedCustomer: SelectedCustomer,
    private val observeTransactions: ResultMapper<TransactionSource, Observable<List<EnrichedTransaction>>>
) : RouterInteractor<OverviewStatementView>(),
    OverviewStatementPresenter,
    OverviewStatementInteractor,
    OverviewListener,
    BaseView,
    TransactionListener,
    Refreshable {

    /**
     * replayingShare keeps one upstream subscription to observeAccounts while anyone listens and
     * hands the latest list to late subscribers, so accountIdsStream and every query reuse it
     * rather than subscribing again.
     */
    private val accountsStream: Observable<List<Account>> =
        accountRepository.observeAccounts(selectedCustomer.id).replayingShare()

    /**
     * An empty account list becomes an empty Optional, so callers fall back to a default instead
     * of querying with no ids; for example, accounts with ids "a" and "b" give an Optional of
     * ["a", "b"]. distinctUntilChanged stops an equal id list from restarting the switchMap
     * subscriptions that depend on it.
     */
    private val accountIdsStream: Observable<Optional<List<String>>> = accountsStream
        .map { it.map { account -> account.accountId }.takeIf { ids -> ids.isNotEmpty() }.toOptional() }
        .distinctUntilChanged()
        .replayingShare()

    /**
     * Read once when the interactor is built, so every emitted data item carries the same value.
     */
    private val searchEnabled = featureRepository.isFeatureEnabled("feature_overview_search")

    // Set once the cached single account transactions have been cleared
    @Volatile
    private var queryInProgress: Boolean = false

    // Emits whenever a fresh transactions query has finished
    private val freshQueryCompletionStream = BehaviorRelay.createDefault(Unit)

    /**
     * Holds each selection whose new-transactions query has ended, whether it succeeded or failed;
     * the copy-on-write set lets combine callbacks read it while query callbacks add to it, and
     * adding a selection twice has no effect.
     */
    private val initialQueryDoneMap = CopyOnWriteArraySet<AccountSelection>()

    /**
     * switchMap drops the previous selection's combined stream whenever the selected account
     * changes, so only data for the current selection is emitted.
     */
    override fun observeStatementData(): b40.o_2<OverviewStatementData> {
        return b40.o_2.from(pluginActions.observeSelectedAccount().switchMap { selection ->
            when (selection) {
                is AccountSelection.SingleAccount -> {
                    // The relay starts with a value, so combineLatest can emit before any query
                    // has run; each later accept re-runs the combiner with the last transactions
                    // so that initialQueryDone is recomputed.
                    Observables.combineLatest(
                        observeTransactions(TransactionSource.ByAccount(selection.accountId)),
                        transactionRepository.observeHidden(selection.accountId),
                        freshQueryCompletionStream
                    ) { transactions, hasMoreOlderTxs, _ ->
                        val initialQueryDone = initialQueryDoneMap.contains(selection)
                        // initialQueryDone is true once there are transactions or this selection's
                        // query has finished: an empty list before any query gives false, and the
                        // same empty list after queryNewTransactions ends gives true.
                        OverviewStatementData(
                            initialQueryDone = transactions.isNotEmpty() || initialQueryDone,
                            transactions = transactions,
                            hasMoreOlderTransactionsToLoad = hasMoreOlderTxs,
                            searchEnabled = searchEnabled
                        )
                    }
                }
                AccountSelection.NoAccount -> {
                    // Both id-based streams switch on accountIdsStream, so a changed id list
                    // restarts them; with no ids they emit an empty list and false, so the screen
                    // still receives data.
                    Observables.combineLatest(
                        accountIdsStream.switchMap { optionalAccountIds ->
                            optionalAccountIds
                                .map { accountIds ->
                                    observeTransactions(
                                        TransactionSource.ByIds(accountIds)
                                    )
                                }
                                .getOrElse { Observable.just(emptyList<EnrichedTransaction>()) }
                        },
                        accountIdsStream.switchMap { optionalAccountIds ->
                            optionalAccountIds
                                .map { accountIds ->
                                    overviewRepository
                                        .isPaymentAllowed(selectedCustomer.id, selectedCustomer.type, accountIds)
                                        .distinctUntilChanged()
                                }
                                .getOrElse { Observable.just(false) }
                        },
                        freshQueryCompletionStream
                    ) { transactions, hasMoreOlderTxs, _ ->
                        val initialQueryDone = initialQueryDoneMap.contains(selection)
                        // In this branch hasMoreOlderTransactionsToLoad carries the
                        // isPaymentAllowed result for the customer's account ids, not a value from
                        // transactionRepository.observeHidden.
                        OverviewStatementData(
                            initialQueryDone = transactions.isNotEmpty() || initialQueryDone,
                            transactions = transactions,
                            hasMoreOlderTransactionsToLoad = hasMoreOlderTxs,
                            searchEnabled = searchEnabled
                        )
                    }
                }
            }
        })
    }

    override fun observeNavigation(): b40.w_2<QueryResult> = b40.w_2.from(queryOlderTransactions())

    /**
     * firstOrError takes the selection that is current at subscription time and fails if the
     * selection stream completes without a value; as a Single, each subscription repeats both the
     * lookup and the repository call.
     */
    fun queryOlderTransactions(): Single<QueryResult> {
        return pluginActions
            .observeSelectedAccount()
            .firstOrError()
            .flatMap { selection ->
                when (selection) {
                    is AccountSelection.SingleAccount -> {
                        transactionRepository.updateCategory(selection.accountId, selectedCustomer.id)
                    }
                    AccountSelection.NoAccount -> {
                        // With no account selected, the customer's current id list is used; if the
                        // customer has no accounts, the result is QueryResult.Success and no
                        // repository call is made.
                        accountIdsStream
                            .firstOrError()
                            .flatMap { accounts ->
                                accounts
                                    .map { accountIds ->
                                        overviewRepository.submitPayment(
                                            selectedCustomer.id,
                                            selectedCustomer.type,
                                            accountIds
                                        )
                                    }
                                    .getOrElse { Single.just<QueryResult>(QueryResult.Success) }
                            }
                    }
                }
            }
    }

    /**
     * Each subscription runs queryNewTransactions again, including its completion side effects on
     * initialQueryDoneMap and the relay.
     */
    override fun observeErrors(): b40.w_2<QueryResult> = b40.w_2.from(queryNewTransactions())

    fun queryNewTransactions(): Single<QueryResult> {
        // The doOnEvent below is attached to the result of both branches and runs on success and
        // on error, so a failed query still marks the selection as queried and pushes the relay.
        return pluginActions
            .observeSelectedAccount()
            .firstOrError()
            .flatMap { selection ->
                when (selection) {
                    is AccountSelection.SingleAccount -> {
                        (if (queryInProgress) {
                            // cached single account transactions are cleared only once per interactor
                            Completable.complete()
                        } else {
                            // Set before refresh() is subscribed and never cleared in this class,
                            // so a failed refresh still leaves it set and later calls skip
                            // straight to cancelPayment.
                            queryInProgress = true
                            transactionRepository.refresh()
                        }).andThen(
                            overviewRepository.cancelPayment(selection.accountId, selectedCustomer.id)
                        )
                    }
                    // Same empty-ids fallback as queryOlderTransactions, here around
                    // confirmPayment.
                    AccountSelection.NoAccount -> {
                        accountIdsStream
                            .firstOrError()
                            .flatMap { accounts ->
                                accounts
                                    .map { accountIds ->
                                        overviewRepository.confirmPayment(
                                            selectedCustomer.id,
                                            selectedCustomer.type,
                                            accountIds
                                        )
                                    }
                                    .getOrElse { Single.just<QueryResult>(QueryResult.Success) }
                            }
                    }
                }.doOnEvent { _, _ ->
                    // remember that this selection has been queried
                    initialQueryDoneMap += selection
                    // notify the render stream that new data may be available
                    freshQueryCompletionStream.accept(Unit)
                }
            }
    }

    /**
     * onOverviewShown calls this method, so both showing the overview and closing the statement
     * end in route().showProgress().
     */
    override fun closeStatement() {
        route().showProgress()
    }

    override fun onOverviewShown() {
        closeStatement()
    }

    /**
     * onRetry forwards here, so a retry ends in route().onRetryClicked().
     */
    fun openSearch() {
        route().onRetryClicked()
    }

    /**
     * refresh() forwards here, so a refresh from either listener interface calls
     * route().onSearchClosed().
     */
    override fun clear() {
        route().onSearchClosed()
    }

    override fun refresh() = clear()

    override fun onRetry() {
        openSearch()
    }

    /**
     * The transaction id is passed unchanged to route().showMessage.
     */
    override fun openTransaction(transactionId: String) {
        route().showMessage(transactionId)
    }

    /**
     * If the router Maybe is empty, flatMap completes empty and TransactionNodeMapper is never
     * called; otherwise the node comes from the view's loadStatementDetails.
     */
    override fun getTransactionNode(transaction: EnrichedTransaction): Maybe<OverviewView> {
        return routerOrEmpty().toMaybe()
            .flatMap(TransactionNodeMapper(transaction))
    }

    /**
     * Captures one transaction so the mapper can be applied to whatever view the router Maybe
     * yields.
     */
    class TransactionNodeMapper(
        private val transaction: EnrichedTransaction
    ) : Function<OverviewStatementView, MaybeSource<out OverviewView>> {

        override fun apply(
            it: OverviewStatementView
        ): MaybeSource<out OverviewView> {
            // Maybe.just emits the loaded details once and then completes.
            return Maybe.just(it.loadStatementDetails(transaction))
        }
    }
}
