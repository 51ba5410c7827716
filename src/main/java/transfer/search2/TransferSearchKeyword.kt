/*
 * Immutable record of a transfer search keyword with its use count and last search time;
 * incrementUsage returns a copy, so a count of 3 becomes 4 and the time resets to now.
 */
package transfer.search2

import java.util.Date

internal data class TransferSearchKeyword(
    val localId: Long? = null,

    val keyword: String,

    val searchCount: Int = 0,

    val lastSearched: Date = Date()
) {
    fun incrementUsage(): TransferSearchKeyword =
        copy(searchCount = searchCount + 1, lastSearched = Date())
}
