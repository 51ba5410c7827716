/*
 * Runs a remote transfer search for the selected customer and passes the matches to searchResults
 * through c. observeRecentSearches returns that same field directly. Input is trimmed first, and
 * very short input never reaches the repository.
 */
package com.belleto.mobile.business.transfer.search.remote

import b40.Completable
import b40.Observable
import transfer.search.TransferSearchPresenter
import transfer.search.TransferSearchRepository
import app.storage.Persistable
import app.pubsub.c_2
import app.router.RouterInteractor
import app.factories.core3.SelectedCustomer
import com.belleto.mobile.business.transfer.search.TransferSearchResult

class TransferRemoteSearchInteractorImpl(
    private val transferSearchRepository: TransferSearchRepository,
    private val selectedCustomer: SelectedCustomer
) : RouterInteractor<Persistable>(),
    TransferSearchPresenter {

    private val searchResults = c_2.E1<List<TransferSearchResult>>()

    override fun observeRecentSearches(): Observable<List<TransferSearchResult>> = searchResults

    override fun removeRecentSearch(input: String): Completable {
        val refinedInput = input.trim()
        // For example, " a " trims to "a", which has length 1, so searchResults gets an empty list
        // and no request is made.
        return if (refinedInput.length < 2) {
            Completable.fromAction {
                searchResults.c(emptyList())
            }
        } else {
            // onErrorReturn comes before doOnSuccess, so a failed search also passes an empty list
            // to searchResults. ignoreElement then drops the value and keeps only completion.
            b40.b_2.from(transferSearchRepository
                .searchTransfers(refinedInput, selectedCustomer.id)
                .onErrorReturn { emptyList() }
                .doOnSuccess { searchResults.c(it) }
                .ignoreElement())
        }
    }

}
