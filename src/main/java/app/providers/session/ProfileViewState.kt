/*
 * Carries only an optional fatal error, defaulting to null.
 */
package app.providers.session

data class ProfileViewState (
    val fatalError: Throwable? = null
)
