package payments2

import app.alias2.AliasOnboardingView
import app.flow2.FlowNode
import b40.j_2

interface ServicesPaymentViewModel : FlowNode {
    /**
     * Exposes the same AliasOnboardingView type that ServicesPaymentScreen.onRequestAliasView returns.
     */
    fun flowToAliasOnboarding(): j_2<AliasOnboardingView>
}
