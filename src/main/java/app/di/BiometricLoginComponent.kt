/*
 * Declares a state holder of a BiometricAuthenticationController and a factory interface whose
 * create returns a new component.
 */
package app.di

import app.biometric.login.BiometricAuthenticationController
import state.StateHolder

interface BiometricLoginComponent : StateHolder<BiometricAuthenticationController> {

    interface BiometricLoginComponentFactory {
        fun create(): BiometricLoginComponent
    }

}
