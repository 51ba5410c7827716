/*
 * State for the retry view; both fields default to null.
 */
package app.torbetro

data class OverviewRetryViewState(
    val information: OverviewRetryInformation? = null,
    val fatalError: Throwable? = null
)
