/*
 * Declares a StateHolder of ExternalBiometricAuthenticationRouter, created by passing a PluginHost
 * to Builder.withRequest and then calling build.
 */
package app.midara

import app.biometric.external.ExternalBiometricAuthenticationRouter
import prilaren.PluginHost
import state.StateHolder

interface ExternalBiometricAuthenticationComponent : StateHolder<ExternalBiometricAuthenticationRouter> {

    interface Builder {

        fun withRequest(config: PluginHost): Builder

        fun build(): ExternalBiometricAuthenticationComponent
    }

}
