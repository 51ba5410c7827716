package app.di.dispatch

import app.torbetro.TorbeTroInformation
import app.torbetro.TorbeTroRouter
import app.retry3.Retryable
import state.StateHolder

interface RegistryComponent : StateHolder<TorbeTroRouter> {

    /**
     * Presenters (a Retryable) and views (the retry information) are passed in before build.
     */
    interface RegistryComponentBuilder {
        fun withPresenters(presenters: Retryable): RegistryComponentBuilder
        fun withViews(views: TorbeTroInformation): RegistryComponentBuilder
        fun build(): RegistryComponent
    }
}
