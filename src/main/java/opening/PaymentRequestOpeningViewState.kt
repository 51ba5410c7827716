/*
 * Immutable state for the opening screen, with the partial updates the presenter reduces into it.
 */
package opening

import functional.util.Either

data class PaymentRequestOpeningViewState(
        val loading: Boolean = true,
        val error: Either<Throwable, List<String>>? = null
) {
    sealed class PartialState {
        class LoadingPartialState(val loading: Boolean) : PartialState()
        class ErrorPartialState(val error: Either<Throwable, List<String>>) : PartialState()
    }
}
