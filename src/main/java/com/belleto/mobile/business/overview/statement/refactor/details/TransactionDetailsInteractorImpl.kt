package com.belleto.mobile.business.overview.statement.refactor.details

import app.di.transactions2.BaseView
import app.di.transactions2.TransactionDetailsRouting
import app.di.transactions2.TransactionDetailsView
import app.di.transactions2.TransactionRepository
import app.factories.core3.SelectedCustomer
import app.overview4.EnrichedTransaction
import app.router.ResultMapper
import app.router.RouterInteractor
import b40.o_2
import functional.util.Optional
import functional.util.QueryResult
import io.reactivex.Observable
import io.reactivex.Single
import prilaren.PluginContainer
import prilaren.PluginRegistry

/**
 * Business logic of the rewritten transaction details, kept by the transaction's id: the stored
 * transaction with its categories, loaded anew from the bank (in the repository's view mode) on
 * each full refresh; the details' plug-ins get its router when it activates, and a back click
 * tells the listener to close it.
 */
class TransactionDetailsInteractorImpl(
    private val repository: TransactionRepository,
    private val transactionId: String,
    private val selectedCustomer: SelectedCustomer,
    private val transactionDetails: ResultMapper<String, o_2<Optional<EnrichedTransaction>>>,
    private val pluginRegistry: PluginRegistry,
    private val listener: BaseView
) : RouterInteractor<TransactionDetailsRouting>(), TransactionDetailsView {

    override fun onActivate() {
        pluginRegistry.activate(requireRouter() as PluginContainer)
    }

    override fun observeTransactionDetails(): Observable<Optional<EnrichedTransaction>> =
        transactionDetails.map(transactionId)

    override fun submitChanges(): Single<QueryResult> =
        repository.updateCategory(selectedCustomer.id, transactionId)

    override fun dismiss() {
        listener.closeStatement()
    }
}
