package di.wallet

import functional.util.Either
import functional.util.QueryResult

/**
 * Outcome of turning PIN login on (PinOnboardingUseCase): on, or failed on the device (the PIN, its
 * key or its signature) or at the bank.
 */
sealed class PinOnboardingResult {
    object Success : PinOnboardingResult()

    class LocalError(val cause: Throwable) : PinOnboardingResult()

    class NetworkError(val error: Either<Throwable, List<String>>) : PinOnboardingResult()
}

/** A result of the bank's onboarding other than success: its error (or the result itself, when it has none). */
fun QueryResult.toPinOnboardingResult(): PinOnboardingResult =
    PinOnboardingResult.NetworkError((this as? QueryResult.ErrorResult)?.error ?: Either.Left(IllegalStateException(toString())))
