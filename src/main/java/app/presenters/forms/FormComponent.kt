/*
 * State holder for a PinOnboardingIntroNode, whose builder takes a NavigationListener through
 * withListener before build.
 */
package app.presenters.forms

import app.di.flows.PinOnboardingIntroNode
import app.navigation3.NavigationListener
import state.StateHolder

interface FormComponent : StateHolder<PinOnboardingIntroNode> {
    interface FormComponentBuilder {
        fun withListener(
            listener: NavigationListener
        ): FormComponentBuilder

        fun build(): FormComponent
    }
}
