package app.recurring

import io.reactivex.disposables.Disposable
import functional.util.Optional
import state.StateHolder

/**
 * State type is Any, so holders get no typed state from this component.
 */
interface RecurringNavigationComponent : StateHolder<Any> {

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
            contentHandler: ((completion: Disposable) -> Unit)
        ): ComponentFactory

        /**
         * Builds the component.
         */
        fun build(): RecurringNavigationComponent
    }
}
