/*
 * Declares a component whose state is a NotAuthOverviewRouter, created by a builder that takes no
 * inputs.
 */
package app.feature.modules

import factories.epsilon.NotAuthOverviewRouter
import state.StateHolder

interface ModulesComponent : StateHolder<NotAuthOverviewRouter> {

    interface ModulesComponentBuilder {

        fun build(): ModulesComponent
    }
}
