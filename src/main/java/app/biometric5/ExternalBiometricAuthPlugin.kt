package app.biometric5

import app.biometric4.BiometricRepository
import app.flow2.FlowChain
import app.flow2.FlowRunner
import app.root.RootInteractor
import io.reactivex.Maybe

/**
 * Runs the external biometric flow for a card only when the repository reports that biometrics are
 * available.
 */
class ExternalBiometricAuthPlugin(
  private val repository: BiometricRepository
) : FlowRunner<RootInteractor, Card>() {

  @Suppress("RedundantSamConstructor")
  override fun RootInteractor.createFlow(
    input: Card
  ): FlowChain<ExternalBiometricAuthNode> {

    return when {
      // Without biometrics the flow starts from an empty Maybe, so no step emits a node.
      repository.isBiometricAvailable() -> start { flowToExternalBiometricAuthentication() }
        .flatMapSteps { router -> router.authenticateWith(input.metadata()) }
      else -> start { Maybe.empty() }
    }
  }

}
