/*
 * Declares an internal component whose state is a LoginMethodState, with a builder that takes a
 * LoginMethodConfig before build.
 */
package app.login.plugins

import injection.primary.LoginMethodConfig
import injection.primary.LoginMethodState
import state.StateHolder

internal interface LoginMethodPlugin : StateHolder<LoginMethodState> {

    interface LoginMethodPluginBuilder {
        fun withConfig(config: LoginMethodConfig): LoginMethodPluginBuilder
        fun build(): LoginMethodPlugin
    }
}
