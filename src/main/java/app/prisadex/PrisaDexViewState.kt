package app.prisadex

/**
 * fatalError stays null unless a caller passes a Throwable.
 */
data class PrisaDexViewState(
    val fatalError: Throwable? = null
)
