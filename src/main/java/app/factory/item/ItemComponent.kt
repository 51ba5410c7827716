package app.factory.item

import app.overview.nodes.NodeView
import biometric.flow.BiometricOnboardingNode
import state.StateHolder

/**
 * The biometric login item's node (BiometricStatusPreferenceNode builds it), with the biometric
 * settings as the listener that it closes itself in.
 */
internal interface ItemComponent : StateHolder<BiometricOnboardingNode> {

    interface Builder {
        fun setListener(listener: NodeView): Builder

        fun build(): ItemComponent
    }
}
