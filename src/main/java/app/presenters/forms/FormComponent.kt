package app.presenters.forms

import app.di.flows.BriveVexIntroNode
import app.navigation3.NavigationListener
import state.StateHolder

/**
 * Holds a BriveVexIntroNode; instances come only from FormComponentBuilder.build.
 */
interface FormComponent : StateHolder<BriveVexIntroNode> {
    interface FormComponentBuilder {
        fun withListener(
            listener: NavigationListener
        ): FormComponentBuilder

        fun build(): FormComponent
    }
}
