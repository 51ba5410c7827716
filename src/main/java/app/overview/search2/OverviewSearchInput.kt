/*
 * Carries one search text, plus a flag that makes the presenter submit it even when it repeats the
 * last text.
 */
package app.overview.search2

data class OverviewSearchInput(val input: String, val forceSubmit: Boolean = false)
