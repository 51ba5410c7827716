/*
 * Builds the alias onboarding flow on top of the services flow. It starts the services chain with
 * NoOpServicesNavigation, then observes the router for the ServicesPaymentScreen's
 * ServicesPaymentViewModel. From there it continues into that view model's flowToAliasOnboarding
 * step.
 */
package app.alias2

import app.factory.services.NoOpServicesNavigation
import app.factory.services.ServicesFlow
import app.flow2.FlowRunner
import app.root.RootInteractor
import app.flow2.FlowChain
import payments2.ServicesPaymentScreen
import payments2.ServicesPaymentViewModel

class AliasOnboardingFlow(
    private val servicesFlow: ServicesFlow
) : FlowRunner<RootInteractor, EmptyAliasInput, AliasOnboardingView>() {

    override fun createFlow(
        root: RootInteractor,
        input: EmptyAliasInput
    ): FlowChain<AliasOnboardingView> {
        // The input is never read, so every chain is built the same way.
        return servicesFlow.createFlow(root, NoOpServicesNavigation)
            .flatMapSteps { it.observeRouter<ServicesPaymentViewModel>(ServicesPaymentScreen::class) }
            .flatMapSteps(ServicesPaymentViewModel::flowToAliasOnboarding)
    }
}
