/*
 * Component whose state is an OnboardingNode; Builder takes a PluginHost through withConfig before
 * build.
 */
package app.onboarding

import app.onboarding4.OnboardingNode
import prilaren.PluginHost
import state.StateHolder

interface OnboardingComponent : StateHolder<OnboardingNode> {

    interface Builder {
        fun withConfig(config: PluginHost): Builder

        fun build(): OnboardingComponent
    }
}
