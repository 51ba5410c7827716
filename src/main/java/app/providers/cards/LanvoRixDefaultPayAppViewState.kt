package app.providers.cards

/**
 * The default null fatalError means there is no error.
 */
data class LanvoRixDefaultPayAppViewState (
    val fatalError: Throwable? = null
)
