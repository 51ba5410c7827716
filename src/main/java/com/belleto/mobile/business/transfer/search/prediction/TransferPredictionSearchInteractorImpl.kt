/*
 * Builds transfer search suggestions on the device without a remote search. removeRecentSearch
 * runs the input through four predictor functions and passes their combined results to
 * searchResults through c. observeRecentSearches starts with
 * TransferSearchDefaults.emptyPredictions and then applies D0 with searchResults.
 */
package com.belleto.mobile.business.transfer.search.prediction

import b40.Completable
import b40.Observable
import transfer.search.TransferSearchPresenter
import app.di.transfers.AmountPredictor
import app.di.transfers.BlankInputPredictor
import app.di.transfers.CurrencyCodePredictor
import app.di.transfers.SearchView
import app.di.transfers.TextPredictor
import app.di.transfers.TransferSearchDefaults
import app.pubsub.c_2
import app.router.RouterInteractor
import com.belleto.mobile.business.transfer.search.TransferSearchResult

class TransferPredictionSearchInteractorImpl :
    RouterInteractor<SearchView>(),
    TransferSearchPresenter {

    private val searchResults: c_2<List<TransferSearchResult>> = c_2.E1()
    /**
     * Results are appended in this order, so blank-input predictions come first and free-text
     * predictions last.
     */
    private val inputParsers: List<(input: String) -> List<TransferSearchResult>?> = listOf(
        BlankInputPredictor,
        CurrencyCodePredictor,
        AmountPredictor,
        TextPredictor
    )

    override fun observeRecentSearches(): Observable<List<TransferSearchResult>> {
        return Observable.just(TransferSearchDefaults.emptyPredictions)
            .D0(searchResults)
    }

    override fun removeRecentSearch(input: String): Completable {
        // The parsing runs only when the Completable is subscribed, and each subscription parses
        // the input again.
        return Completable.fromAction {
            val parsingResults: MutableList<TransferSearchResult> = mutableListOf()
            inputParsers.forEach { parser ->
                parser(input)?.also {
                    parsingResults.addAll(it)
                }
            }

            // This runs even when every parser returns null, so an empty list is still passed on.
            searchResults.c(parsingResults)
        }
    }

}
