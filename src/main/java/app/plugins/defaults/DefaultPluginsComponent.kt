/*
 * Declares a state holder over SessionRootRouter, built by a factory that takes no arguments.
 */
package app.plugins.defaults

import app.factories.session.SessionRootRouter
import state.StateHolder

interface DefaultPluginsComponent : StateHolder<SessionRootRouter> {

    interface ComponentFactory {
        fun build(): DefaultPluginsComponent
    }
}
