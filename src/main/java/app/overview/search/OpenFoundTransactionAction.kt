/*
 * Callable that looks up one transaction by id in a batch of search results and, if it is found,
 * asks the interactor's router to open it.
 */
package app.overview.search

import com.belleto.mobile.business.overview.plugins.search.remote.OverviewRemoteSearchInteractorImpl

class OpenFoundTransactionAction(private val interactor: OverviewRemoteSearchInteractorImpl, private val transactionId: String) : (OverviewRemoteSearchData) -> Unit {
    override fun invoke(data: OverviewRemoteSearchData) {
        // On duplicate ids the first match wins; with no match the let block is skipped and
        // nothing opens.
        data.transactions
            .firstOrNull { it.transactionId == transactionId }
            ?.let {
                interactor.requireRouter().openTransaction(it)
            }
    }
}
