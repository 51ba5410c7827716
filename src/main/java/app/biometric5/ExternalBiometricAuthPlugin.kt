/*
 * Builds the chain that FlowRunner runs for an ExternalBiometricAuthFlow input, with createFlow
 * delegating to a RootInteractor extension.
 */
package app.biometric5

import app.biometric4.BiometricRepository
import app.flow2.FlowChain
import app.flow2.FlowRunner
import app.root.RootInteractor
import authflow.ExternalBiometricAuthFlow
import io.reactivex.Maybe

/**
 * Runs the external biometric flow for an internet bank operation only when the repository reports
 * that biometrics are available.
 */
class ExternalBiometricAuthPlugin(
  private val repository: BiometricRepository
) : FlowRunner<RootInteractor, ExternalBiometricAuthFlow, ExternalBiometricAuthNode>() {

  override fun createFlow(rootNode: RootInteractor, inputData: ExternalBiometricAuthFlow) = rootNode.buildFlow(inputData)

  @Suppress("RedundantSamConstructor")
  private fun RootInteractor.buildFlow(
    input: ExternalBiometricAuthFlow
  ): FlowChain<ExternalBiometricAuthNode> {

    // Availability is checked each time a flow is built; when it is false the chain starts from an
    // empty Maybe, so no node is reached.
    return when {
      // Opens the external authentication node first, then passes the input's metadata to that
      // node to run the next step.
      repository.isBiometricAvailable() -> start { flowToExternalBiometricAuthentication() }
        .flatMapSteps { router -> router.authenticateWith(input.metadata) }
      else -> start { Maybe.empty() }
    }
  }

}
