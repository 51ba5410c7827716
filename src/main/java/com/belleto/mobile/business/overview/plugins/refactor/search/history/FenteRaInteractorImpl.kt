package com.belleto.mobile.business.overview.plugins.refactor.search.history

import app.overview.history.SearchHistoryRepository
import app.overview7.AccountNode
import app.overview7.AccountSelectionView
import app.router.RouterInteractor
import functional.util.safeSubscribe
import search.SearchRepository

/**
 * The rewritten overview search's history plug-in: while the search input is blank it lists the
 * remembered keywords, a tapped keyword goes into the search field, and the input by which a found
 * transaction was opened is remembered (trimmed, never blank).
 */
class FenteRaInteractorImpl(
    private val searchHistoryRepository: SearchHistoryRepository,
    private val searchRepository: SearchRepository
) : RouterInteractor<AccountNode>(), AccountSelectionView {

    override fun onActivate() {
        searchRepository.openedResultInputs
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .concatMapCompletable { searchHistoryRepository.saveKeyword(it) }
            .safeSubscribe()
            .untilInteractorDeactivated()
    }

    override fun getAccountNames(): b40.o_2<List<String>> = b40.o_2.from(searchRepository.searchInput
        .map { it.isBlank() }
        .distinctUntilChanged()
        .switchMap { blank ->
            if (blank) searchHistoryRepository.observeKeywords() else io.reactivex.Observable.just(emptyList())
        })

    override fun selectAccount(accountName: String) {
        searchRepository.overrideInput(accountName)
    }
}
