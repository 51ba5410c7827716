/*
 * Screen state that starts loading with no error. The partial states are the deltas the presenter
 * reduces into it.
 */
package app.di.network2

import functional.util.Either

data class AliasResolvingViewState(
    val loading: Boolean = true,
    val error: Either<Throwable, List<String>>? = null
) {
    sealed class PartialState {

        class LoadingPartialState(val loading: Boolean) : PartialState()

        class ErrorPartialState(val error: Either<Throwable, List<String>>) : PartialState()
    }
}
