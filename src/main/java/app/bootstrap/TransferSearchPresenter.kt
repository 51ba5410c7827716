/*
 * Drives the transfer search screen by merging four streams of partial states and folding them
 * into one view state for the view. Clear clicks and result clicks only call the interactor and
 * emit nothing, each search query emits a loading flag around an interactor call, and the
 * interactor's recent searches are diffed and mapped into list items that keep their diff result.
 */
package app.bootstrap

import android.app.Application
import app.architect.Presenter
import app.bootstrap.SearchResultItem.HistoricalInput
import app.bootstrap.SearchResultItem.PhoneContact
import app.bootstrap.SearchResultItem.PhoneNumberPrediction
import app.bootstrap.SearchResultItem.Prediction
import app.bootstrap.SearchResultItem.SearchResult as RecipientResult
import app.loading.Diff
import app.loading.calculateDiffs
import app.network2.belleto.mobile.R
import com.belleto.mobile.business.transfer.search.TransferSearchResult
import com.belleto.mobile.business.transfer.search.TransferSearchResult.ResultType
import io.reactivex.Observable
import io.reactivex.ObservableSource
import transfer.search.TransferSearchView

class TransferSearchPresenter(
    private val application: Application,
    private val interactor: TransferSearchView
) : Presenter<SearchResultView, TransferSearchViewState>() {

    override fun bindIntents() {
        // The click bindings run side effects and drop their elements; toObservable only retypes
        // them so all four sources share the partial state type.
        val mergedScheduler = Observable.merge(
            createBinding { it.clearClicks() }
                .doOnNext { onBackClicked(it) }
                .ignoreElements()
                .toObservable<TransferSearchViewState.PartialState>(),
            createBinding { it.searchQueries() }
                .switchMap { searchInput(it) },
            calculateDiffs(interactor.observeRecentSearches(), areItemsTheSame = sameItemComparator)
                .map { toSearchResultsPartialState(it) },
            createBinding { it.resultClicks() }
                .doOnNext { onResultClicked(it) }
                .ignoreElements()
                .toObservable<TransferSearchViewState.PartialState>()
        )

        val createdState = TransferSearchViewState()
        // Each partial state replaces one field of a copy of the previous state, so Loading(true)
        // arriving after results keeps those results and only sets loading.
        val newState = mergedScheduler.scan(createdState) { oldState, partialState ->
            when (partialState) {
                is TransferSearchViewState.PartialState.Loading -> oldState.copy(loading = partialState.loading)
                is TransferSearchViewState.PartialState.Results -> oldState.copy(searchResults = partialState.results)
            }
        }
        // scan emits its seed first; skipping it keeps the empty initial state from reaching the
        // view.
        val discardCurrentState = newState.skip(1)

        bindViewState(discardCurrentState)
    }

    /**
     * Emits Loading(true), then Loading(false) once the interactor's completable for this input
     * finishes; switchMap drops this stream when a newer query arrives, so an outdated
     * Loading(false) is not emitted.
     */
    private fun searchInput(input: String): ObservableSource<TransferSearchViewState.PartialState> {
        return interactor.removeRecentSearch(input)
                .andThen(Observable.just<TransferSearchViewState.PartialState>(TransferSearchViewState.PartialState.Loading(false)))
                .startWith(Observable.just(TransferSearchViewState.PartialState.Loading(true)))
    }

    private fun toSearchResultsPartialState(
        diff: Diff<TransferSearchResult>
    ): TransferSearchViewState.PartialState.Results {
        // Mapping keeps list order, so the diff result paired with the new items still matches
        // their positions.
        val (searchResults, diffResult) = diff

        val listItems = searchResults.map { result ->
            val model: SearchResultItem = when (result.type) {
                ResultType.SEARCH_RESULT -> {
                    RecipientResult(
                            originalData = result,
                            recipientName = result.recipientName,
                            recipientIban = result.title,
                            recipientBankName = result.heading
                    )
                }
                ResultType.PREDICTION -> {
                    Prediction(
                            originalData = result,
                            recipientName = result.recipientName,
                            recipientIban = result.title,
                            amount = result.amount,
                            currency = result.currency
                    )
                }
                // Historical inputs need a description and phone number predictions a phone
                // number; a null one makes checkNotNull throw IllegalStateException, which errors
                // the stream.
                ResultType.HISTORICAL_INPUT -> {
                    HistoricalInput(
                        originalData = result,
                        input = checkNotNull(result.description)
                    )
                }
                ResultType.PHONE_CONTACT -> {
                    PhoneContact(
                        originalData = result
                    )
                }
                ResultType.PHONE_NUMBER_PREDICTION -> {
                    PhoneNumberPrediction(
                        originalData = result,
                        phoneNumber = checkNotNull(result.phoneNumber)
                    )
                }
            }
            model
        }
        return TransferSearchViewState.PartialState.Results(listItems to diffResult)
    }

    private fun onBackClicked(value: Unit?) {
        interactor.onBackPressed()
    }

    private fun onResultClicked(result: TransferSearchResult) {
        interactor.selectSearchResult(result, application.getString(R.string.transfer_search_prefilled_description))
    }
}
