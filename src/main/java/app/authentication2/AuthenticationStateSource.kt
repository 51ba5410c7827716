/*
 * Streams login availability and login state, and takes cancellation and finish signals for
 * authentication.
 */
package app.authentication2

import app.biometric7.LoginState
import b40.o_2

interface AuthenticationStateSource {

    fun observeLoginAvailable(): o_2<Boolean>

    fun observeState(): o_2<LoginState>

    fun onAuthenticationCancelled()

    fun finish()
}
