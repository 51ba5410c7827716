/*
 * A component whose state is the external biometric auth checker node, built after its builder
 * receives a plug-in host as input.
 */
package app.inject.data

import biometric.ExternalBiometricAuthCheckerNode
import prilaren.PluginHost
import state.StateHolder

interface ExternalBiometricAuthCheckerComponent : StateHolder<ExternalBiometricAuthCheckerNode> {

    interface ExternalBiometricAuthCheckerComponentBuilder {
        fun withInput(input: PluginHost): ExternalBiometricAuthCheckerComponentBuilder

        fun build(): ExternalBiometricAuthCheckerComponent
    }

}
