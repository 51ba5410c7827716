/*
 * Supplies category data for one transaction and answers picker and detail-screen events. The
 * transaction is mapped to category info once and shared, so observeCategories and
 * selectTransaction read the same latest value. All other overrides issue one router command
 * through requireRouter. showItem also notifies the host.
 */
package com.belleto.mobile.business.overview.plugins.transaction.categories

import app.category.Result
import app.di.transactiondetails.CategoryPicker
import app.di.transactiondetails.CategoryView
import app.di.transactiondetails.TransactionDetailsCategoryInfo
import app.factory.pfm.Dismissible
import app.factories.pfm2.DetailsView
import host.HostActions
import app.overview4.EnrichedTransaction
import com.jakewharton.rx.replayingShare
import app.router.ResultMapper
import app.router.RouterInteractor
import functional.util.Optional
import functional.util.getOrElse
import functional.util.map
import util.subscribeOnMain
import io.reactivex.Observable

class TransactionDetailsCategoriesInteractorImpl(
    private val transactionId: String,
    private val observeTransaction: ResultMapper<String, Observable<Optional<EnrichedTransaction>>>,
    private val hostActions: HostActions
) : RouterInteractor<CategoryView>(), CategoryPicker, DetailsView, Dismissible {

    /**
     * An absent transaction maps to a default info object, so observers always get a value rather
     * than an empty result.
     */
    private val transactionCategoryStream: Observable<TransactionDetailsCategoryInfo> =
        observeTransaction(transactionId)
            .map { details ->
                details.map { txn ->
                    TransactionDetailsCategoryInfo(
                        mainCategory = txn.expenseCategory,
                        splitCategories = txn.splitCategories
                    )
                }.getOrElse { TransactionDetailsCategoryInfo() }
            }
            .replayingShare()

    /**
     * Uses the latest shared info once. When mainCategory is null or no router is attached,
     * nothing is shown.
     */
    override fun selectTransaction(txnId: Long) {
        addDisposable(
            transactionCategoryStream
                .take(1)
                .subscribeOnMain { info -> info.mainCategory?.let { router?.showCategory(category = it) } })
    }

    override fun close() {
        requireRouter().onDismissed()
    }

    override fun dismiss() {
        requireRouter().showEmpty()
    }

    override fun onRetry() {
        requireRouter().showLoading()
    }

    /**
     * Returns the shared stream itself, so a new subscriber immediately gets the last mapped info.
     */
    override fun observeCategories(): Observable<TransactionDetailsCategoryInfo> {
        return transactionCategoryStream
    }

    override fun showItem(result: Result) {
        // The loading screen is shown before the host is told of the change.
        requireRouter().showLoading()
        hostActions.notifyChanged()
    }
}
