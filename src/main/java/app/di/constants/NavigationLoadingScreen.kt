/*
 * Declares a state holder over Router whose builder needs only a NavigationLoadingConfig before
 * build().
 */
package app.di.constants

import app.architect.Router
import state.StateHolder

/**
 * Screen shown while navigation is loading.
 */
interface NavigationLoadingScreen : StateHolder<Router> {
    interface Builder {
        fun withConfig(config: NavigationLoadingConfig): Builder

        fun build(): NavigationLoadingScreen
    }
}
