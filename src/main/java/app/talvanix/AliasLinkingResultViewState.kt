/*
 * View state for alias linking; it holds only an optional fatal error, which is null by default.
 */
package app.talvanix

data class AliasLinkingResultViewState(
    val fatalError: Throwable? = null
)
