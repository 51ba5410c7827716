package app.di.constants

import state.StateHolder

/**
 * Screen shown while navigation is loading.
 */
interface NavigationLoadingScreen : StateHolder<Nothing> {
    /**
     * Takes NavigationLoadingConfig, which supplies a fixed priority and key.
     */
    interface Builder {
        fun withConfig(config: NavigationLoadingConfig): Builder

        fun build(): NavigationLoadingScreen
    }
}
