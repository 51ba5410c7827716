/*
 * Immutable state for the biometric login screen: a loading flag, an optional login error and the
 * partial-state variants that describe changes to it.
 */
package app.biometric.login

import app.biometric7.LoginState

data class BiometricLoginMethodViewState(
    val loading: Boolean = false,
    val loginError: LoginState? = null
) {
    sealed class PartialState {
        object Idle : PartialState()
        data class Error(val loginError: LoginState?) : PartialState()
        data class Loading(val loading: Boolean) : PartialState()
    }
}
