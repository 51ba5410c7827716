package app.wiring.core

import app.biometric7.LoginState

/**
 * The defaults (not loading, no error) are the scan seed the presenter skips.
 */
data class BiometricViewState(
    val loading: Boolean = false,
    val loginError: LoginState? = null
) {

    sealed class PartialState {

        object Idle : PartialState()

        data class Loading(val loading: Boolean) : PartialState()

        /**
         * loginError may be null, and the view still renders a status message for it.
         */
        data class Error(val loginError: LoginState?) : PartialState()
    }
}
