/*
 * View state for force update, holding an optional fatal error that is null by default.
 */
package app.di.session

data class ForceUpdateViewState(
    val fatalError: Throwable? = null
)
