/*
 * Holds the pin entry screen's stage, prefilled input, loading flag, input error resource and
 * query result; each PartialState case describes one change to these fields, and Reset carries no
 * data.
 */
package app.biometric.pinentry

import functional.util.Either

data class PinEntryViewState(
    val activeStage: Int = 0,
    val prefilledInitialInput: String? = null,
    val loading: Boolean = false,
    val inputErrorRes: Int? = null,
    val queryError: Either<Throwable, List<String>>? = null
) {
    sealed class PartialState {
        data class ChangeStage(
            val newStage: Int,
            val prefilledInitialInput: String? = null
        ) : PartialState()
        data class InputError(val inputErrorRes: Int?) : PartialState()
        object Reset : PartialState()
        data class Loading(val isLoading: Boolean) : PartialState()
        data class QueryError(val error: Either<Throwable, List<String>>): PartialState()
    }
}
