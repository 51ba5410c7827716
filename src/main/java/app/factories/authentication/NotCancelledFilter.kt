/*
 * The exact negation of CancelledFilter: it is true for every LoginResult except ChallengeRequired
 * and is passed to q1 by both polling transformers.
 */
package app.factories.authentication

internal object NotCancelledFilter {
    fun isNotCancelled(result: LoginResult) = result !is LoginResult.ChallengeRequired
}
