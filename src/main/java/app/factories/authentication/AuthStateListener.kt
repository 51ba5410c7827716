/*
 * Receives AuthState changes; as a fun interface, it can be implemented with a lambda.
 */
package app.factories.authentication

fun interface AuthStateListener {

    fun onAuthStateChanged(state: AuthState)
}
