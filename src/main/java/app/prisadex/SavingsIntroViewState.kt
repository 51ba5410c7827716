/*
 * Savings intro view state, holding only an optional fatal error.
 */
package app.prisadex

data class SavingsIntroViewState(
    val fatalError: Throwable? = null
)
