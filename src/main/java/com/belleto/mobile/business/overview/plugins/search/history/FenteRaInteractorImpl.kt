/*
 * Shows saved search keywords while the search input is blank, and an empty list once text is
 * typed. search records the raw input and switches results on or off. addRecentSearch either saves
 * that last input as a keyword or replays a chosen history keyword through searchQuery. The saved
 * keywords are read only after an input has been stored by search.
 */
package com.belleto.mobile.business.overview.plugins.search.history

import app.router.RouterInteractor
import app.overview.pluginlist.ListPluginAction
import app.pubsub.BehaviorRelay
import m9.c_2 as PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import search.OverviewSearchInteractor
import app.overview.history.SearchHistoryEntry
import app.overview.history.SearchHistoryRepository
import app.overview.history.SearchHistoryScope
import app.overview.search.TransactionSearchKey
import functional.util.safeSubscribe
import java.util.concurrent.atomic.AtomicReference

internal class FenteRaInteractorImpl(
    private val searchHistoryRepository: SearchHistoryRepository
) : RouterInteractor<SearchHistoryScope>(), OverviewSearchInteractor {

    /**
     * Starts as true, so history is shown before any input arrives.
     */
    private val searchResultsEnabled = BehaviorRelay.createDefault<Boolean>(true)
    private val lastInput = AtomicReference<String>("")
    private val inputStream: PublishRelay<String> = PublishRelay.create()

    override fun addRecentSearch(action: ListPluginAction) {
        if (action is TransactionSearchKey) {
            // The input is trimmed, so an input of only spaces is never saved.
            val query = lastInput.get()
                .trim()

            if (query.isNotEmpty()) {
                searchHistoryRepository
                    .saveKeyword(query)
                    .safeSubscribe()
            }
        } else if (action is SearchHistoryEntry) {
            // Replays the chosen keyword to subscribers of searchQuery, for example to fill the
            // search field.
            inputStream.accept(action.keyword)
        }
    }

    override val searchQuery: Observable<String> get() {
        return inputStream
    }

    override fun observeState(): Observable<*> {
        return searchResultsEnabled
            .switchMap { enabled ->
                if (enabled) {
                    searchHistoryRepository.observeKeywords()
                } else {
                    Observable.just(emptyList())
                }
            }
    }

    override fun search(input: String): Completable {
        return Completable.fromAction {
            lastInput.set(input)
            // "" or "  " turns history on, and "abc" turns it off, so switchMap emits an empty
            // list.
            searchResultsEnabled.accept(input.isBlank())
        }
    }
}
