/*
 * Single-field view state holding an optional fatal error, which defaults to null.
 */
package factories.beta

data class NotAuthenticatedEmptyCardsViewState(
    val fatalError: Throwable? = null
)
