package app.recurring

import app.navigation.AlternativeLoginTarget
import functional.util.Optional
import recurring.RecurringLoginRouter
import state.StateHolder

/**
 * Its state is the recurring login's router (recurring.RecurringLoginRouter).
 */
interface RecurringNavigationComponent : StateHolder<RecurringLoginRouter> {

    /**
     * Each with-method returns the factory for chaining; bind config, key and handler before
     * build. The key may be an empty Optional.
     */
    interface ComponentFactory {

        /**
         * Binds a recurring navigation configuration for this item.
         *
         * @param config The recurring navigation config.
         */
        fun withConfig(config: RecurringNavigationNotAuth): ComponentFactory

        /**
         * Binds the optional recurring navigation key for this item.
         *
         * @param key The optional key.
         */
        fun withKey(key: Optional<String>): ComponentFactory

        /**
         * Binds a handler.
         *
         * @param contentHandler The handler for this item.
         */
        fun withHandler(
            contentHandler: ((target: AlternativeLoginTarget) -> Unit)
        ): ComponentFactory

        /**
         * Builds the component.
         */
        fun build(): RecurringNavigationComponent
    }
}
