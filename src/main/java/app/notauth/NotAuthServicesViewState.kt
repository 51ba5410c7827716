/*
 * View state for the signed-out screen, carrying an optional fatal error that defaults to null.
 */
package app.notauth

data class NotAuthServicesViewState(
    val fatalError: Throwable? = null
)
