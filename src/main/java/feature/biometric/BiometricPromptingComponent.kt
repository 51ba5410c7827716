/*
 * Dagger component in TripwireLoopScope that exposes a BiometricPromptPreferenceNode through
 * StateHolder. It draws its inputs from a NodeView dependency, which Dagger requires to be set
 * through setParentDependencies before build is called.
 */
package feature.biometric

import app.biometric14.BiometricPromptPreferenceNode
import app.overview.nodes.NodeView
import dagger.Component
import state.StateHolder

@TripwireLoopScope
@Component(
    dependencies = [
        NodeView::class
    ]
)
interface BiometricPromptingComponent :
    StateHolder<BiometricPromptPreferenceNode> {

    @Component.Builder
    interface Builder {
        fun build(): BiometricPromptingComponent
        fun setParentDependencies(nodeView: NodeView): Builder
    }
}
