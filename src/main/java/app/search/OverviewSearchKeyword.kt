/*
 * Records a keyword's use count and last-search time; incrementUsage returns a copy with one more
 * use, stamped with the current time.
 */
package app.search

import java.util.Date

data class OverviewSearchKeyword(
    val localId: Long? = null,
    val keyword: String,
    val searchCount: Int = 0,
    val lastSearched: Date = Date()
) {

    fun incrementUsage(): OverviewSearchKeyword = copy(
        searchCount = searchCount.inc(),
        lastSearched = Date()
    )
}
