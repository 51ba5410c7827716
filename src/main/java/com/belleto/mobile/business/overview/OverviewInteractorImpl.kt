/*
 * Drives the account overview screen from the selected customer's account count. The first count
 * triggers a statement fetch only when it is zero, and each retry forces a fetch. switchMap drops
 * the previous query whenever either trigger emits. The results become TransferState values, which
 * are routed to the loading, error, empty or content view while the router is active.
 */
package com.belleto.mobile.business.overview

import account.selection.AccountService
import app.router.RouterInteractor
import com.jakewharton.rxrelay2.PublishRelay
import app.factories.core3.SelectedCustomer
import io.reactivex.Maybe
import io.reactivex.Observable
import app.overview4.OverviewCombinedInteractor
import app.overview4.OverviewFlowNode as OverviewInteractor
import app.overview4.OverviewView as OverviewRouter
import app.overview4.TransferState
import app.retry3.Retryable
import functional.util.QueryResult
import io.reactivex.rxkotlin.subscribeBy

class OverviewInteractorImpl(
    private val accountRepository: AccountService,
    private val selectedCustomer: SelectedCustomer
) : RouterInteractor<OverviewRouter>(),
    OverviewInteractor,
    Retryable {

    /**
     * Emits on each retry; the merge maps every emission to true, so a retry always fetches, even
     * when accounts exist.
     */
    private val accountsQueryTriggeringStream: PublishRelay<Unit> = PublishRelay.create()

    override fun onActivate2() {
        val id = selectedCustomer.id

        // For example, a first count of 0 maps to true, so a fetch starts and Loading is shown. A
        // count of 3 maps to false, which skips straight to observing the count.
        val combinedStream = Observable.merge(
            accountRepository.observeAccountCount(id)
                .take(1)
                .map { isNoAccounts(count = it) },
            accountsQueryTriggeringStream.map { alwaysTrue() }
        ).switchMap { shouldQueryAccounts ->
            queryIfNeeded(id, shouldQueryAccounts)
        }

        addDisposableOnMain(combinedStream.subscribeBy(onNext = { transferState ->
            routeWhenActive {
                when {
                    transferState === TransferState.Loading -> showLoading()
                    transferState is TransferState.Retry -> showError(transferState.error)
                    transferState === TransferState.Empty -> showNoAccounts()
                    transferState === TransferState.Combined -> showContent()
                }
            }
        }))
    }

    override fun retry() {
        accountsQueryTriggeringStream.accept(Unit)
    }

    override fun flowToOverview(): Maybe<OverviewCombinedInteractor> =
        flow().flatMapMaybe { it.observeOverviewFlow() }

    private fun queryIfNeeded(id: String, shouldQueryAccounts: Boolean): Observable<TransferState> {
        return if (shouldQueryAccounts) {
            accountRepository.fetchAccountStatement(id).toObservable()
        } else {
            Observable.just<QueryResult>(QueryResult.Success)
        }
            .flatMap { queryResult ->
                handleQueryResult(id, queryResult)
            }
            .let {
                // Loading is emitted only ahead of a real fetch; the no-fetch path goes straight
                // to the state based on the count.
                if (shouldQueryAccounts) {
                    it.startWith(TransferState.Loading)
                } else {
                    it
                }
            }
    }

    private fun handleQueryResult(id: String, queryResult: QueryResult): Observable<TransferState> {
        return when (queryResult) {
            // Pending and Empty results are treated like success: the view follows the live
            // account count, and distinctUntilChanged suppresses repeated Empty or Combined
            // states.
            QueryResult.Success, QueryResult.QuerySuccess, QueryResult.Pending, QueryResult.Empty -> {
                accountRepository.observeAccountCount(id)
                    .map { accountCount -> toAccountState(accountCount = accountCount) }
                    .distinctUntilChanged()
            }
            is QueryResult.ErrorResult -> Observable.just(TransferState.Retry(queryResult.error))
        }
    }

    private fun isNoAccounts(count: Long): Boolean = count == 0L

    private fun toAccountState(accountCount: Long): TransferState {
        return if (accountCount == 0L) {
            TransferState.Empty
        } else {
            TransferState.Combined
        }
    }

    private fun alwaysTrue() = true
}
