/*
 * Declares a state holder of an AccountPreferencesRouter, with a factory that takes an agreement
 * name and a Refreshable config before create.
 */
package feature.plugins

import app.messaging.Refreshable
import app.overview.accountpreferences.AccountPreferencesRouter
import state.StateHolder

interface PluginsComponent : StateHolder<AccountPreferencesRouter> {

    interface PluginsComponentFactory {
        /**
         * The name may be null.
         */
        fun withName(agreementName: String?): PluginsComponentFactory

        fun withConfig(config: Refreshable): PluginsComponentFactory

        fun create(): PluginsComponent
    }

}
