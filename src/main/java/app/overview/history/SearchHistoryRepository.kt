/*
 * Stores searched keywords and streams the saved keyword list.
 */
package app.overview.history

import b40.b_2
import b40.o_2

interface SearchHistoryRepository {

    fun saveKeyword(keyword: String): b_2

    fun observeKeywords(): o_2<List<String>>
}
