/*
 * Builds the biometric check flow for a root: when biometrics are available, it routes the root to
 * the external checker and passes the input's metadata to each step. Otherwise the chain produces
 * nothing.
 */
package app.factories.biometric

import app.biometric4.BiometricRepository
import app.flow2.FlowChain
import app.flow2.FlowRunner
import app.root.RootInteractor
import io.reactivex.Maybe

class BiometricAuthFlow(
    private val biometricRepository: BiometricRepository
) : FlowRunner<RootInteractor, BiometricFlowInput, BiometricAuthCheckNode>() {

    override fun createFlow(
        root: RootInteractor,
        input: BiometricFlowInput
    ): FlowChain<BiometricAuthCheckNode> {
        return if (biometricRepository.isBiometricAvailable()) {
            chain(root::flowToExternalBiometricAuthChecker)
                .flatMapSteps { step -> step.continueWith(input.metadata) }
        } else {
            chain {
                // An empty Maybe ends the chain without producing any node.
                Maybe.empty()
            }
        }
    }

}
