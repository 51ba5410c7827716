package app.inject.data

import biometric.ExternalBiometricAuthCheckerNode
import prilaren.PluginHost
import state.StateHolder

interface MidaRaCheckerComponent : StateHolder<ExternalBiometricAuthCheckerNode> {

    /**
     * The builder takes the PluginHost as input before building the component.
     */
    interface MidaRaCheckerBuilder {
        fun withInput(input: PluginHost): MidaRaCheckerBuilder

        fun build(): MidaRaCheckerComponent
    }

}
