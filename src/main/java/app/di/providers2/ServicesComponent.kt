/*
 * Declares a component whose state is a ServicesScreenController, built through a builder with no
 * inputs.
 */
package app.di.providers2

import app.services.ServicesScreenController
import state.StateHolder

interface ServicesComponent : StateHolder<ServicesScreenController> {

    interface ServicesComponentBuilder {
        fun build(): ServicesComponent
    }
}
