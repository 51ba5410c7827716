/*
 * Maps login results to progress states: a challenge stays Processing, and a failure without an
 * error becomes Messages.
 */
package app.factories.authentication

internal fun LoginResult.toAuthState(): AuthState = when (this) {
    is LoginResult.Success -> AuthState.Completed
    is LoginResult.LoginFailure -> error?.let { AuthState.Failure(it) } ?: AuthState.Messages(messages)
    is LoginResult.ChallengeRequired -> AuthState.Processing
}
