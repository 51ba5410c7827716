/*
 * Builds the flow chain that leads to the biometric status toggle. It starts from the overview
 * node flow with an OverviewInput holding null, then adds the flowToBiometricPreferences steps
 * and, after them, the flowToBiometricStatusToggle steps.
 */
package app.biometric9

import app.biometric10.getFeatureComponent as flowToBiometricPreferences
import app.biometric13.observeRoute as flowToBiometricStatusToggle
import app.flow2.FlowChain
import app.flow2.FlowNode
import app.flow2.FlowRunner
import app.overview.nodes.OverviewInput
import app.overview.nodes.OverviewNodeFlow
import app.root.RootInteractor

class BiometricPreferencesFlow(private val preferencesFlow: OverviewNodeFlow) : FlowRunner<RootInteractor, DefaultFlowTransformer, FlowNode>() {

    /**
     * The order of the two flatMapSteps calls sets the navigation order: the preferences step runs
     * before the status toggle.
     */
    override fun createFlow(root: RootInteractor, input: DefaultFlowTransformer): FlowChain<FlowNode> {
        return preferencesFlow
            .createFlow(root, OverviewInput(null))
            .flatMapSteps { it.flowToBiometricPreferences() }
            .flatMapSteps { it.flowToBiometricStatusToggle() }
    }
}
