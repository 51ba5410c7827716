package app.torbetro

/**
 * Both fields default to null, so the state may carry no information at all.
 */
data class TorbeTroViewState(
    val information: TorbeTroInformation? = null,
    val fatalError: Throwable? = null
)
