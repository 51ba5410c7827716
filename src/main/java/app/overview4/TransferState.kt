package app.overview4

import functional.util.Either

sealed class TransferState {

    object SuccessState : TransferState()

    object IdleState : TransferState()

    object LoadingState : TransferState()

    /**
     * Carries either an exception or a list of message strings.
     */
    class ErrorState(
        val error: Either<Throwable, List<String>>
    ) : TransferState()

}
