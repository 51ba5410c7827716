/*
 * Offers the user's top past search keywords while the search input is blank, and loads an account
 * for the last typed text when a history-type result is selected. removeRecentSearch records the
 * raw input and emits whether it is blank into a flag relay that starts as true.
 * observeRecentSearches switchMaps that flag to either the repository's top keywords or an empty
 * list. On selection, the account lookup uses the recorded input rather than the chosen result.
 */
package com.belleto.mobile.business.transfer.search.history

import com.belleto.mobile.business.transfer.search.TransferSearchResult
import functional.util.safeSubscribe
import app.router.RouterInteractor
import java.util.concurrent.atomic.AtomicReference
import io.reactivex.Completable
import io.reactivex.Observable
import app.pubsub.BehaviorRelay
import app.transfer.history.AccountRepository
import app.transfer.history.AuthCallback
import transfer.search.TransferSearchPresenter

class TransferHistorySearchInteractorImpl constructor(
  private val transferSearchHistoryRepository: AccountRepository
) : RouterInteractor<AuthCallback>(), TransferSearchPresenter {

  private val searchResultsEnabled =
    BehaviorRelay.createDefault(true)
  /**
   * Holds the latest raw input, which onResultSelected reads. The atomic reference keeps reads and
   * writes consistent across threads.
   */
  private val lastInput = AtomicReference("")

  override fun onResultSelected(result: TransferSearchResult, paymentDescription: String) {
    when (result.type) {
      TransferSearchResult.ResultType.SEARCH_RESULT,
      TransferSearchResult.ResultType.PREDICTION,
      TransferSearchResult.ResultType.HISTORICAL_INPUT -> {
        // The recorded input is trimmed, so whitespace-only or never-recorded input skips the
        // account load.
        val searchString = lastInput.get().trim()
        if (searchString.isNotEmpty()) {
          transferSearchHistoryRepository.loadAccount(searchString)
            .safeSubscribe()
        }
      }
      // Phone results need no action here.
      TransferSearchResult.ResultType.PHONE_NUMBER_PREDICTION -> Unit
      TransferSearchResult.ResultType.PHONE_CONTACT -> Unit
    }
  }

  override fun removeRecentSearch(input: String): b40.b_2 =
    b40.b_2.from(Completable.fromAction { recordLastInput(input) })

  override fun observeRecentSearches(): b40.o_2<List<TransferSearchResult>> =
    b40.o_2.from(searchResultsEnabled.switchMap { enabled ->
      searchResultsFor(enabled)
    })

  private fun recordLastInput(searchString: String) {
    lastInput.set(searchString)
    // Only blank input enables history. For example, "" or "  " shows keywords, while "abc"
    // switches to an empty list.
    searchResultsEnabled.accept(searchString.isBlank())
  }

  private fun searchResultsFor(enabled: Boolean): Observable<List<TransferSearchResult>> =
    if (enabled) {
      transferSearchHistoryRepository.observeTopSearchKeywords().map(::toSearchResults)
    } else {
      Observable.just(emptyList())
    }

  private fun toSearchResults(topSearchKeywords: List<String>): List<TransferSearchResult> =
    topSearchKeywords.map { keyword ->
      TransferSearchResult(
        accuracyLevel = 3,
        type = TransferSearchResult.ResultType.HISTORICAL_INPUT,
        description = keyword
      )
    }
}
