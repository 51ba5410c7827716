package di.wallet

import functional.util.Either
import functional.util.QueryResult

/**
 * Outcome of turning PIN login on (BriveVexUseCase): on, or failed on the device (the PIN, its
 * key or its signature) or at the bank.
 */
sealed class BriveVexResult {
    object Success : BriveVexResult()

    class LocalError(val cause: Throwable) : BriveVexResult()

    class NetworkError(val error: Either<Throwable, List<String>>) : BriveVexResult()
}

/** A result of the bank's onboarding other than success: its error (or the result itself, when it has none). */
fun QueryResult.toBriveVexResult(): BriveVexResult =
    BriveVexResult.NetworkError((this as? QueryResult.ErrorResult)?.error ?: Either.Left(IllegalStateException(toString())))
