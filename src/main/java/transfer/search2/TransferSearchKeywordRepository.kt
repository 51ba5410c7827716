/*
 * Records transfer searches in a local keyword table and streams the most used keywords.
 */
package transfer.search2

import app.db.TransferSearchKeywordTable.TRANSFER_SEARCH_KEYWORD
import app.db.column
import app.db.fromTable
import app.db.newSelectQuery
import app.transfer.history.AccountRepository
import io.reactivex.Completable
import io.reactivex.Observable

internal class TransferSearchKeywordRepository : AccountRepository {

    override fun loadAccount(searchKeyword: String): Completable {
        // Reads only the first row with this exact keyword; if there is none, it saves a new one
        // with searchCount 0, so the first search leaves the count at 0.
        return newSelectQuery()
            .fromTable(TRANSFER_SEARCH_KEYWORD)
            .where(TRANSFER_SEARCH_KEYWORD.KEYWORD.`is`(searchKeyword))
            .takeFirst()
            .observe()
            .runQueryOnce()
            .map { it.incrementUsage() }
            .defaultIfEmpty(TransferSearchKeyword(keyword = searchKeyword))
            .flatMapCompletable {
                // The returned Completable finishes once the write ends; the stored row itself is
                // not emitted.
                it.persist()
                    .byColumn(TRANSFER_SEARCH_KEYWORD.KEYWORD)
                    .observe()
                    .ignoreElement()
            }
    }

    /**
     * Returns up to five keywords, highest count first; on equal counts, the more recently
     * searched one comes first.
     */
    override fun observeTopSearchKeywords(): Observable<List<String>> =
        newSelectQuery()
            .column(TRANSFER_SEARCH_KEYWORD.KEYWORD)
            .from(TRANSFER_SEARCH_KEYWORD)
            .orderBy(
                TRANSFER_SEARCH_KEYWORD.SEARCH_COUNT.desc(),
                TRANSFER_SEARCH_KEYWORD.LAST_SEARCHED.desc()
            )
            .limit(5)
            .observe()
            .runQuery()
}
