/*
 * State holder for a UserPrivacyController, whose builder needs no inputs before build.
 */
package app.feature.onboarding

import userprivacy.UserPrivacyController
import state.StateHolder

interface OnboardingComponent : StateHolder<UserPrivacyController> {

    interface OnboardingComponentBuilder {

        fun build(): OnboardingComponent
    }
}
