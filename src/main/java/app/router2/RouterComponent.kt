/*
 * Declares a state holder over PollingLoginPresenter, built by a factory that takes no arguments.
 */
package app.router2

import app.di.builders.PollingLoginPresenter
import state.StateHolder

interface RouterComponent : StateHolder<PollingLoginPresenter> {

    interface RouterComponentFactory {
        fun build(): RouterComponent
    }
}
