/*
 * Keeps overview search history in the keyword table. Saving looks up the first row for the
 * keyword and bumps it, or creates a new record with count 0, then persists the result matched on
 * the keyword column. Observing lists the top keywords.
 */
package app.search

import app.db.OverviewSearchKeywordTable
import app.db.column
import app.db.fromTable
import app.db.newSelectQuery
import app.db.persist
import app.overview.history.SearchHistoryRepository
import io.reactivex.Completable
import io.reactivex.Observable

class OverviewSearchKeywordRepository : SearchHistoryRepository {

    // Increments the usage of an already stored keyword or stores it as a new one
    override fun saveKeyword(searchKeyword: String): b40.b_2 {
        return b40.b_2.from(newSelectQuery()
            .fromTable(OverviewSearchKeywordTable.OVERVIEW_SEARCH_KEYWORD)
            .where(OverviewSearchKeywordTable.OVERVIEW_SEARCH_KEYWORD.keywordColumn.`is`(searchKeyword))
            .takeFirst()
            .observe()
            .runQueryOnce()
            .map(OverviewSearchKeyword::incrementUsage)
            .defaultIfEmpty(OverviewSearchKeyword(keyword = searchKeyword))
            .flatMapCompletable {
                // The first save of a keyword stores count 0, and a second save reads that row and
                // stores 1.
                it.persist()
                    .byColumn(OverviewSearchKeywordTable.OVERVIEW_SEARCH_KEYWORD.keywordColumn)
                    .observe()
                    .ignoreElement()
            })
    }

    override fun observeKeywords(): b40.o_2<List<String>> {
        // Returns at most five keywords, ordered by count descending, with ties going to the later
        // search; for example, counts C=5, A=3 and B=3, with B searched after A, give C, B, A.
        return b40.o_2.from(newSelectQuery()
            .column(OverviewSearchKeywordTable.OVERVIEW_SEARCH_KEYWORD.keywordColumn)
            .from(OverviewSearchKeywordTable.OVERVIEW_SEARCH_KEYWORD)
            .orderBy(
                OverviewSearchKeywordTable.OVERVIEW_SEARCH_KEYWORD.searchCountColumn.desc(),
                OverviewSearchKeywordTable.OVERVIEW_SEARCH_KEYWORD.lastSearchedColumn.desc()
            )
            .limit(5)
            .observe()
            .runQuery())
    }
}
