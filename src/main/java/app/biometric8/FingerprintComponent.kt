/*
 * Holds the biometric preference node state and is created by a builder that takes the parent view
 * as a dependency before build.
 */
package app.biometric8

import app.biometric11.BiometricPreferenceNode
import app.overview.nodes.NodeView
import state.StateHolder

interface FingerprintComponent : StateHolder<BiometricPreferenceNode> {

    interface Builder {

        fun build(): FingerprintComponent

        fun withDependencies(dependencies: NodeView): Builder

    }

}
