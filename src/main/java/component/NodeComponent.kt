package component

import app.alias2.AliasOnboardingController
import app.architect.Router

/**
 * The alias onboarding node's component (alias.onboarding.AliasOnboardingNodeBuilder): made with
 * the onboarding's listener, it gives the node's router.
 */
interface NodeComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: AliasOnboardingController): Builder

        fun build(): NodeComponent
    }
}
