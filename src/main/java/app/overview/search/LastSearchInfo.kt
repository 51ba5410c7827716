/*
 * Search state value in which both fields default to empty strings when omitted.
 */
package app.overview.search

data class LastSearchInfo(val keyword: String = "", val lastSearchCursor: String = "")
