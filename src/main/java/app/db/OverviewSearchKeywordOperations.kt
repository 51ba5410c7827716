package app.db

import app.search.OverviewSearchKeyword
import app.search.SearchKeywordMapper
import sqlitemagic.Persist

/** The persist operation sqlitemagic generates for OverviewSearchKeyword (the library is not served). */
fun OverviewSearchKeyword.persist() = Persist("overview_search_keyword", "keyword, search_count, last_searched", this,
    SearchKeywordMapper::bindInsert) { column -> if (column == "keyword") keyword else localId }
