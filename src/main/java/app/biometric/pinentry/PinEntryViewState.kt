package app.biometric.pinentry

import functional.util.Either

/**
 * Actions describing each change to this state; Reset carries no data, and ChangeStage can prefill
 * the new stage's input.
 */
data class PinEntryViewState(
    val activeStage: Int = 0,
    val prefilledInitialInput: String? = null,
    val loading: Boolean = false,
    val inputErrorRes: Int? = null,
    val queryError: Either<Throwable, List<String>>? = null
) {
    sealed class PinEntryAction {
        data class ChangeStage(
            val newStage: Int,
            val prefilledInitialInput: String? = null
        ) : PinEntryAction()
        data class InputError(val inputErrorRes: Int?) : PinEntryAction()
        object Reset : PinEntryAction()
        data class Loading(val loading: Boolean) : PinEntryAction()
        data class QueryError(val error: Either<Throwable, List<String>>): PinEntryAction()
    }
}
