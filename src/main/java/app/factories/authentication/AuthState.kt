/*
 * Describes the login progress states; Processing and Completed report isInteractive as false,
 * while Idle, Failure and Messages report true.
 */
package app.factories.authentication

sealed class AuthState {

    internal val isInteractive: Boolean
        get() = when (this) {
            AuthState.Processing -> false
            AuthState.Completed -> false
            else -> true
        }

    object Idle : AuthState()

    object Processing : AuthState()

    object Completed : AuthState()

    class Failure(val error: Throwable) : AuthState()

    class Messages(val messages: List<LoginResult.Message>) : AuthState()
}
