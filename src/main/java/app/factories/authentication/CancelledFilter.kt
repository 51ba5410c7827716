/*
 * Predicate for both polling transformers; it is true only for LoginResult.ChallengeRequired.
 */
package app.factories.authentication

internal object CancelledFilter {
    fun isCancelled(result: LoginResult) = result is LoginResult.ChallengeRequired
}
