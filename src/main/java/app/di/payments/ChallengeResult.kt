/*
 * Either the challenge data with its message, control code and session id, or the error raised.
 */
package app.di.payments

sealed class ChallengeResult {

    data class Success(
        val challenge: String,
        val message: String,
        val controlCode: String,
        val sessionId: String
    ) : ChallengeResult()

    data class Error(val error: Throwable) : ChallengeResult()
}
